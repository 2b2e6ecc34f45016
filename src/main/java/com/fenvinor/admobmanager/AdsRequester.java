package com.fenvinor.admobmanager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.AppUtils;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class AdsRequester implements RequestTask.Callback, Runnable {
    private static List<String> adLinks;
    // The ad link that the image being fetched was asked for; the list may change before the image comes.
    private static String requestedAdLink;
    private static AdsRequester instance;
    private static AdItem currentAd;
    private static BitmapRetryTask retryTask;
    private static boolean bitmapRequestPending;

    static final class BitmapRetryTask implements Runnable {
        private BitmapRetryTask() {
        }

        @Override
        public final void run() {
            requestBitmap();
        }
    }

    public static void requestRandomAd() {
        if (adLinks != null && adLinks.size() != 0 && !hasCurrentAd() && !bitmapRequestPending) {
            if (retryTask != null) {
                RootApp.getInstance().cancelTask(retryTask);
            }
            requestedAdLink = adLinks.get((int) (Math.random() * adLinks.size()));
            requestBitmap();
        }
    }

    // Asks for the image of requestedAdLink; no other image request starts until its answer comes.
    private static void requestBitmap() {
        bitmapRequestPending = true;
        new RequestTask(RootApp.getInstance().getAppNetworkLink(), instance, 2).execute(new String[]{"id", AppUtils.getDeviceId(RootApp.getInstance()), "pn", RootApp.getInstance().getPackageName(), "adLink", requestedAdLink.trim(), "lang", Locale.getDefault().toString()});
    }

    public static void reportAdClosed(boolean clicked) {
        currentAd.getBitmap().recycle();
        new RequestTask(RootApp.getInstance().getAppNetworkLink()).execute(new String[]{"id", AppUtils.getDeviceId(RootApp.getInstance()), "pn", RootApp.getInstance().getPackageName(), "adLink", currentAd.getLink(), "adClicked", Boolean.toString(clicked), "lang", Locale.getDefault().toString()});
        currentAd = null;
        requestRandomAd();
    }

    public static AdItem getCurrentAd() {
        return currentAd;
    }

    public static void loadCachedAds() {
        String adsTag;
        if (instance == null) {
            instance = new AdsRequester();
        }
        if (RootApp.getInstance().getAppNetworkLink() == null) {
            RootApp.getInstance().setAppNetworkLink(AppUtils.unhide(AdConfig.defaultAppLink));
        }
        if (adLinks == null && (adsTag = RootApp.getInstance().getAdsTag()) != null) {
            try {
                adLinks = new ArrayList<>(Arrays.asList(AppUtils.toStringArray(new JSONArray(new JSONTokener(adsTag)))));
            } catch (JSONException unused) {
                Log.w("AppNetwork", "Unable to parse ads list from RootApp : " + adsTag);
            }
        }
    }

    @Override
    public final void onError(Exception exception, int requestCode) {
        switch (requestCode) {
            case 1:
                Log.w("AppNetwork", "Exception upon adsRequest : " + exception.getMessage());
                RootApp.getInstance().scheduleTask(this, DateUtils.HOUR_IN_MILLIS);
                return;
            case 2:
                bitmapRequestPending = false;
                retryTask = new BitmapRetryTask();
                RootApp.getInstance().scheduleTask(retryTask, DateUtils.HOUR_IN_MILLIS);
                Log.w("AppNetwork", "Exception upon bitmapRequest : " + exception.getMessage());
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResult(byte[] data, int requestCode) {
        switch (requestCode) {
            case 1:
                String answer = new String(data);
                if ("".equals(answer)) {
                    adLinks = null;
                    RootApp.getInstance().setAdsTag(null);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(new JSONTokener(answer));
                    JSONArray ads = json.getJSONArray("ads");
                    adLinks = new ArrayList<>(Arrays.asList(AppUtils.toStringArray(ads)));
                    RootApp.getInstance().setAdsTag(ads.toString());
                    if (json.has("link")) {
                        RootApp.getInstance().setAppNetworkLink(json.getString("link"));
                    }
                    requestRandomAd();
                    return;
                } catch (JSONException unused) {
                    Log.w("AppNetwork", "The server sent unknown data upon adsRequest : " + answer);
                    return;
                }
            case 2:
                bitmapRequestPending = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bitmap != null) {
                    currentAd = new AdItem(requestedAdLink.trim(), bitmap, requestedAdLink.matches("^ .* $"));
                    return;
                }
                Log.w("AppNetwork", "Unable to decode received bitmap (or maybe unknown data)");
                retryTask = new BitmapRetryTask();
                RootApp.getInstance().scheduleTask(retryTask, DateUtils.HOUR_IN_MILLIS);
                return;
            default:
                return;
        }
    }

    public static boolean hasCurrentAd() {
        return currentAd != null;
    }

    public static void requestAdsList() {
        RootApp.getInstance().cancelTask(instance);
        new RequestTask(RootApp.getInstance().getAppNetworkLink(), instance, 1).execute(new String[]{"id", AppUtils.getDeviceId(RootApp.getInstance()), "pn", RootApp.getInstance().getPackageName(), "lang", Locale.getDefault().toString()});
    }

    public static boolean showAd() {
        if (!hasCurrentAd()) {
            return false;
        }
        Intent intent = new Intent(RootApp.getInstance(), AdActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RootApp.getInstance().startActivity(intent);
        return true;
    }

    @Override
    public final void run() {
        new RequestTask(RootApp.getInstance().getAppNetworkLink(), instance, 1).execute(new String[]{"id", AppUtils.getDeviceId(RootApp.getInstance()), "pn", RootApp.getInstance().getPackageName(), "lang", Locale.getDefault().toString()});
    }
}
