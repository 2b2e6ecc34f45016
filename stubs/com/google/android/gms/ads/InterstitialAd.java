// Stand-in for the ad SDK's interstitial ad. The ad SDK is not rebuilt here: a load ends on the
// main looper, failed where no unit id is set, else loaded; showing only logs and closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private String unitId;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public final void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final String getAdUnitId() {
        return this.unitId;
    }

    public final void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public final void loadAd(AdRequest request) {
        this.loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            this.loading = false;
            // Here an unset id fails through the listener, whereas the ad SDK throws
            // IllegalStateException at loadAd.
            this.loaded = this.unitId != null && !this.unitId.isEmpty();
            Log.i("Ads", "Interstitial " + this.unitId + (this.loaded ? " loaded" : " failed to load"));
            if (!this.loaded) {
                this.listener.onAdFailedToLoad(0);
            }
        });
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final void show() {
        if (this.loaded) {
            this.loaded = false;
            Log.i("Ads", "Interstitial " + this.unitId + " shown");
            this.listener.onAdClosed();
        }
    }
}
