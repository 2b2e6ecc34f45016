package com.fenvinor.admobmanager;

import android.content.Context;
import android.text.format.DateUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdLoader extends AdListener implements Runnable {
    private static InterstitialAd interstitialAd;
    private static AdLoader listener;

    public static void loadAd(Context context, String unitId) {
        if (interstitialAd == null || !interstitialAd.getAdUnitId().equals(unitId) || (!interstitialAd.isLoading() && !interstitialAd.isLoaded())) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(unitId);
            if (listener != null) {
                RootApp.getInstance().cancelTask(listener);
            }
            listener = new AdLoader();
            interstitialAd.setAdListener(listener);
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    // Retry loading later after a failed load.
    @Override
    public final void onAdFailedToLoad(int errorCode) {
        RootApp.getInstance().scheduleTask(this, DateUtils.HOUR_IN_MILLIS);
    }

    public static boolean showNextAd() {
        if (interstitialAd == null || !interstitialAd.isLoaded() || AdConfig.adsPerUnit == 0) {
            return false;
        }
        int interstitialCounter = RootApp.getInstance().getInterstitialCounter();
        if (interstitialCounter == AdConfig.adsPerUnit - 1) {
            interstitialAd.show();
        }
        RootApp.getInstance().setInterstitialCounter((interstitialCounter + 1) % AdConfig.adsPerUnit);
        return true;
    }

    @Override
    public final void onAdClosed() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static boolean showAdIfLoaded() {
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            return false;
        }
        interstitialAd.show();
        return true;
    }

    @Override
    public final void run() {
        if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
