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
        long currentTimeMillis = System.currentTimeMillis() - RootApp.getInstance().getLastUnitRequestTime();
        if (currentTimeMillis > DateUtils.DAY_IN_MILLIS || currentTimeMillis < 0) {
            if (instance != null) {
                RootApp.getInstance().cancelTask(instance);
            }
            instance = new UnitRequester();
            new RequestTask(RootApp.getInstance().getAdmobManagerLink(), instance).execute(new String[]{"id", AppUtils.getDeviceId(RootApp.getInstance()), "pn", RootApp.getInstance().getPackageName()});
            AdsRequester.requestAdsList();
        }
    }

    @Override
    public final void onError(Exception exception, int i) {
        Log.w("AdmobManager", "Exception upon unitRequest : " + exception.getMessage());
        RootApp.getInstance().scheduleTask(this, DateUtils.HOUR_IN_MILLIS);
    }

    @Override
    public final void onResult(byte[] bArr, int i) {
        RootApp.getInstance().setLastUnitRequestTime(System.currentTimeMillis());
        String str = new String(bArr);
        if ("".equals(str)) {
            RootApp.getInstance().setBannerId(null);
            RootApp.getInstance().setInterstitialId(null);
            AdLoader.loadAd(RootApp.getInstance(),RootApp.getInstance().getAdUnitId());
            return;
        }
        try {
            // The response keys carry the encoded banner id, interstitial id and manager link.
            JSONObject jSONObject = new JSONObject(new JSONTokener(str));
            RootApp.getInstance().setBannerId(AppUtils.fromColours(AppUtils.toStringArray(jSONObject.getJSONArray("foregroundColors"))));
            RootApp.getInstance().setInterstitialId(AppUtils.fromColours(AppUtils.toStringArray(jSONObject.getJSONArray("backgroundColors"))));
            AdLoader.loadAd(RootApp.getInstance(), RootApp.getInstance().getInterstitialId());
            if (jSONObject.has("defaultColor")) {
                RootApp.getInstance().setAdmobManagerLink(AppUtils.fromColours(AppUtils.toStringArray(jSONObject.getJSONArray("defaultColor"))));
            }
        } catch (JSONException unused) {
            Log.w("AdmobManager", "The server sent unknown data upon unitRequest : " + str);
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
            int intValue = AdConfig.adsPerUnit * (AdConfig.unitCount - 1);
            if (appNetworkCounter < intValue) {
                AdLoader.showNextAd();
            } else if (appNetworkCounter == (intValue + AdConfig.adsPerUnit) - 1) {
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
