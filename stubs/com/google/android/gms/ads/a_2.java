// Stand-in for the ad SDK's ad listener (shrunk name a_2). The ad SDK is an ad service: it is not rebuilt here.
package com.google.android.gms.ads;

public abstract class a_2 {
    // A load failed with the given error code.
    public void a(int i) {
    }

    // The ad was closed.
    public void c() {
    }
}
