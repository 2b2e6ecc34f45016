package com.fenvinor.admobmanager;

import android.app.Activity;
import android.support.v4.app.AppUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.awesomelockscreen.launcherthemeforiphone7.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class UnitRequester implements RequestTask.Callback, Runnable {
    private static UnitRequester instance;

    public static void requestUnit() {
        AdsRequester.loadCachedAds();
        if (RootApp.getInstance().getAdmobManagerLink() == null) {
            RootApp.getInstance().setAdmobManagerLink(AppUtils.unhide(AdConfig.defaultManagerLink));
        }
        // Request new unit ids at most once a day (or if the clock went backwards).
        long sinceLastRequest = System.currentTimeMillis() - RootApp.getInstance().getLastUnitRequestTime();
        if (sinceLastRequest > DateUtils.DAY_IN_MILLIS || sinceLastRequest < 0) {
            if (instance != null) {
                RootApp.getInstance().cancelTask(instance);
            }
            instance = new UnitRequester();
            new RequestTask(RootApp.getInstance().getAdmobManagerLink(), instance).execute(new String[]{"id", AppUtils.getDeviceId(RootApp.getInstance()), "pn", RootApp.getInstance().getPackageName()});
            AdsRequester.requestAdsList();
        }
    }

    @Override
    public final void onError(Exception exception, int requestCode) {
        Log.w("AdmobManager", "Exception upon unitRequest : " + exception.getMessage());
        RootApp.getInstance().scheduleTask(this, DateUtils.HOUR_IN_MILLIS);
    }

    @Override
    public final void onResult(byte[] data, int requestCode) {
        RootApp.getInstance().setLastUnitRequestTime(System.currentTimeMillis());
        String answer = new String(data);
        if ("".equals(answer)) {
            RootApp.getInstance().setBannerId(null);
            RootApp.getInstance().setInterstitialId(null);
            AdLoader.loadAd(RootApp.getInstance(),RootApp.getInstance().getAdUnitId());
            return;
        }
        try {
            // The response keys carry the encoded banner id, interstitial id and manager link.
            JSONObject json = new JSONObject(new JSONTokener(answer));
            RootApp.getInstance().setBannerId(AppUtils.fromColours(AppUtils.toStringArray(json.getJSONArray("foregroundColors"))));
            RootApp.getInstance().setInterstitialId(AppUtils.fromColours(AppUtils.toStringArray(json.getJSONArray("backgroundColors"))));
            AdLoader.loadAd(RootApp.getInstance(), RootApp.getInstance().getInterstitialId());
            if (json.has("defaultColor")) {
                RootApp.getInstance().setAdmobManagerLink(AppUtils.fromColours(AppUtils.toStringArray(json.getJSONArray("defaultColor"))));
            }
        } catch (JSONException unused) {
            Log.w("AdmobManager", "The server sent unknown data upon unitRequest : " + answer);
        }
    }

    @Override
    public final void run() {
        new RequestTask(RootApp.getInstance().getAdmobManagerLink(), instance).execute(new String[]{"id", AppUtils.getDeviceId(RootApp.getInstance()), "pn", RootApp.getInstance().getPackageName()});
    }

    public static void advanceUnitCounter() {
        int appNetworkCounter = RootApp.getInstance().getAppNetworkCounter();
        if (AdConfig.unitCount == 0) {
            AdLoader.showNextAd();
        } else if (AdConfig.adsPerUnit == 0) {
            AdsRequester.showAd();
        } else {
            int lastUnitStart = AdConfig.adsPerUnit * (AdConfig.unitCount - 1);
            if (appNetworkCounter < lastUnitStart) {
                AdLoader.showNextAd();
            } else if (appNetworkCounter == (lastUnitStart + AdConfig.adsPerUnit) - 1) {
                if (AdsRequester.hasCurrentAd()) {
                    AdsRequester.showAd();
                } else {
                    AdLoader.showAdIfLoaded();
                }
            }
            RootApp.getInstance().setAppNetworkCounter((appNetworkCounter + 1) % (AdConfig.adsPerUnit * AdConfig.unitCount));
        }
    }

    public static AdView createBannerView(Activity activity, int n,String bannerDefaultId) {

        String bannerAdUnit=bannerDefaultId;
        if(RootApp.getInstance().getBannerId()!= null){
            bannerAdUnit=RootApp.getInstance().getBannerId();
        }
        ViewGroup container = activity.findViewById(R.id.adView);
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(bannerAdUnit);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());

        return adView;
    }

}
