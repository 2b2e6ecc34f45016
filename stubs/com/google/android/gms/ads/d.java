// Stand-in for the ad SDK's ad size (shrunk name d); d.a is the banner's. The ad SDK is not rebuilt here.
package com.google.android.gms.ads;

public final class d {
    public static final d a = new d();
}
