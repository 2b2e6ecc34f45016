package com.fenvinor.admobmanager;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

public class RootApp extends Application implements Runnable {
    private static RootApp instance;
    private Handler handler;
    private String adUnitId;
    private String adsTag;
    private SharedPreferences preferences;
    private String admobManagerLink;
    private String appNetworkLink;
    private int appNetworkCounter;
    private int interstitialCounter;
    private long lastUnitRequestTime;
    private String bannerId;
    private String interstitialId;

    public static RootApp getInstance() {
        RootApp rootApp;
        synchronized (RootApp.class) {
            if (instance == null) {
                throw new IllegalStateException(RootApp.class.getSimpleName() + " is not yet created.");
            }
            rootApp = instance;
        }
        return rootApp;
    }

    public final void setAppNetworkCounter(int appNetworkCounter) {
        this.appNetworkCounter = appNetworkCounter;
        this.preferences.edit().putInt("AppNetworkCounterTag", appNetworkCounter).apply();
    }

    public final void setLastUnitRequestTime(long lastUnitRequestTime) {
        this.lastUnitRequestTime = lastUnitRequestTime;
        this.preferences.edit().putLong("LastUnitRequestTimeTag", lastUnitRequestTime).apply();
    }

    public final void cancelTask(Runnable runnable) {
        this.handler.removeCallbacks(runnable);
    }

    public final void scheduleTask(Runnable runnable, long delay) {
        this.handler.postDelayed(runnable, delay);
    }

    public final void setAdmobManagerLink(String admobManagerLink) {
        this.admobManagerLink = admobManagerLink;
        this.preferences.edit().putString("AdmobManagerLinkTag", admobManagerLink).apply();
    }

    public final String getAdmobManagerLink() {
        return this.admobManagerLink;
    }

    public final void setInterstitialCounter(int interstitialCounter) {
        this.interstitialCounter = interstitialCounter;
        this.preferences.edit().putInt("InterstitialCounterTag", interstitialCounter).apply();
    }

    public final void setAdsTag(String adsTag) {
        this.adsTag = adsTag;
        this.preferences.edit().putString("AdsTag", adsTag).apply();
    }

    public final String getAdsTag() {
        return this.adsTag;
    }

    public final void setAppNetworkLink(String appNetworkLink) {
        this.appNetworkLink = appNetworkLink;
        this.preferences.edit().putString("AppNetworkLinkTag", appNetworkLink).apply();
    }

    public final int getAppNetworkCounter() {
        return this.appNetworkCounter;
    }

    public final void setBannerId(String bannerId) {
        this.bannerId = bannerId;
        this.preferences.edit().putString("BannerIdTag", bannerId).apply();
    }

    public final String getAppNetworkLink() {
        return this.appNetworkLink;
    }

    public final void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
        this.preferences.edit().putString("InterstitialIdTag", interstitialId).apply();
    }

    public final String getBannerId() {
        return this.bannerId;
    }

    public final int getInterstitialCounter() {
        return this.interstitialCounter;
    }

    public final String getInterstitialId() {
        return this.interstitialId;
    }

    public final long getLastUnitRequestTime() {
        return this.lastUnitRequestTime;
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        this.handler = new Handler();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.adsTag = this.preferences.getString("AdsTag", null);
        this.bannerId = this.preferences.getString("BannerIdTag", null);
        this.interstitialId = this.preferences.getString("InterstitialIdTag", null);
        this.appNetworkLink = this.preferences.getString("AppNetworkLinkTag", null);
        this.admobManagerLink = this.preferences.getString("AdmobManagerLinkTag", null);
        this.appNetworkCounter = this.preferences.getInt("AppNetworkCounterTag", 0);
        this.interstitialCounter = this.preferences.getInt("InterstitialCounterTag", 0);
        this.lastUnitRequestTime = this.preferences.getLong("LastUnitRequestTimeTag", 0);
        run();
        this.adUnitId="ca-app-pub-0000000000000000/0000000000";
        // Prefer the server-provided interstitial id over the built-in default.
        String interstitialId=this.adUnitId;
        if(RootApp.getInstance().getInterstitialId()!= null){
            interstitialId=RootApp.getInstance().getInterstitialId();
        }

        AdsRequester.requestRandomAd();
        AdLoader.loadAd(RootApp.getInstance(),interstitialId);
    }

    @Override
    public void run() {
        UnitRequester.requestUnit();
        this.handler.postDelayed(this, 12 * DateUtils.HOUR_IN_MILLIS);
    }
}
