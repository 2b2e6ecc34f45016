// Stand-in for the ad SDK's ad request (shrunk name c) and its builder c.a. The ad SDK is not rebuilt here.
package com.google.android.gms.ads;

public final class c {
    public static final class a {
        public final c a() {
            return new c();
        }
    }
}
