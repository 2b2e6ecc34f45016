// Stand-in for the ad SDK's ad size. The ad SDK is not rebuilt here.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * It has no size here, unlike the ad SDK's BANNER, which is 320 by 50.
     */
    public static final AdSize BANNER = new AdSize();
}
