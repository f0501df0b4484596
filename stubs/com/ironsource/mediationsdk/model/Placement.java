// Part of the IronSource stand-in (the SDK is not served): a rewarded placement.
package com.ironsource.mediationsdk.model;

public class Placement {
}
