// Part of the IronSource stand-in (the SDK is not served): the initialisation listener.
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
