// Stand-in for an obfuscated AppLovin ExoPlayer utility (the SDK is not served): the member that
// NamedThreadFactory2 calls, which makes a named thread.
package com.applovin.exoplayer2.l;

public final class ai {
    private ai() {}

    public static Thread a(Runnable runnable, String name) {
        return new Thread(runnable, name);
    }
}
