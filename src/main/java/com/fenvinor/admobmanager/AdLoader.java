package com.fenvinor.admobmanager;

import android.content.Context;

import com.google.android.gms.ads.a_2;

public final class AdLoader extends a_2 implements Runnable {
    private static com.google.android.gms.ads.e interstitialAd;
    private static AdLoader listener;

    public static void loadAd(Context context, String str) {
        if (interstitialAd == null || !interstitialAd.a().equals(str) || (!interstitialAd.c() && !interstitialAd.b())) {
            interstitialAd = new com.google.android.gms.ads.e(context);
            interstitialAd.a(str);
            if (listener != null) {
                RootApp.getInstance().cancelTask(listener);
            }
            listener = new AdLoader();
            interstitialAd.a(listener);
            interstitialAd.a(new com.google.android.gms.ads.c.a().a());
        }
    }

    // Retry loading later after a failed load.
    @Override
    public final void a(int i) {
        RootApp.getInstance().scheduleTask(this, 3600000);
    }

    public static boolean showNextAd() {
        if (interstitialAd == null || !interstitialAd.b() || AdConfig.adsPerUnit.intValue() == 0) {
            return false;
        }
        int interstitialCounter = RootApp.getInstance().getInterstitialCounter();
        if (interstitialCounter == AdConfig.adsPerUnit.intValue() - 1) {
            interstitialAd.d();
        }
        RootApp.getInstance().setInterstitialCounter((interstitialCounter + 1) % AdConfig.adsPerUnit.intValue());
        return true;
    }

    @Override
    public final void c() {
        interstitialAd.a(new com.google.android.gms.ads.c.a().a());
    }

    public static boolean showAdIfLoaded() {
        if (interstitialAd == null || !interstitialAd.b()) {
            return false;
        }
        interstitialAd.d();
        return true;
    }

    @Override
    public final void run() {
        if (!interstitialAd.b() && !interstitialAd.c()) {
            interstitialAd.a(new com.google.android.gms.ads.c.a().a());
        }
    }
}
