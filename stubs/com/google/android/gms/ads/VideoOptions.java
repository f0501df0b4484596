// Stand-in for Google Mobile Ads' VideoOptions (the SDK is not served).
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        /**
         * The flag is dropped here; the SDK's builder keeps it in the built options.
         */
        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
