// Part of the Meta Audience Network stand-in (the SDK is not served): the native ad listener.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
