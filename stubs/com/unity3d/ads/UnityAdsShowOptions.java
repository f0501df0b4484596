// Part of the Unity Ads stand-in (the SDK is not served): show options.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
