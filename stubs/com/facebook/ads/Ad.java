// Part of the Meta Audience Network stand-in (the SDK is not served): an ad.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
