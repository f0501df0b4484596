// Part of the AppLovin MAX stand-in (the SDK is not served): the configuration handed to the initialisation listener.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
