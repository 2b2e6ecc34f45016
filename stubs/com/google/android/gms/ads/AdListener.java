// Stand-in for the ad SDK's ad listener. The ad SDK is an ad service: it is not rebuilt here.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * The ad SDK's listener also has onAdLoaded; this stub has just two callbacks.
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
