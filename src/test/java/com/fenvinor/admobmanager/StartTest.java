package com.fenvinor.admobmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.awesomelockscreen.launcherthemeforiphone7.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTest {
    @Test
    public void start() throws Exception {
        // The test runs on the app's own Application class, which has already started.
        assertTrue(RuntimeEnvironment.getApplication() instanceof RootApp);
        settle();
        // With no server, the built-in interstitial id is loaded at start.
        assertEquals(1, logged("Interstitial ca-app-pub-0000000000000000/0000000000 loaded"));
        serve("http://ad.example/1");
        // The hourly run reaches the served manager and ad list.
        idleHours(1);
        assertEquals("interstitial-1", RootApp.getInstance().getInterstitialId());
        assertEquals("http://ad.example/1", AdsRequester.getCurrentAd().getLink());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ViewGroup banner = activity.findViewById(R.id.adView);
        assertEquals("Banner banner-1", ((TextView) banner.getChildAt(0)).getText().toString());
        // Six actions give one interstitial and start AdActivity.
        for (int i = 0; i < 6; i++) {
            activity.findViewById(R.id.next).performClick();
        }
        assertEquals(1, logged("Interstitial interstitial-1 shown"));
        Intent started = shadowOf(RootApp.getInstance()).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
        // A day has passed: the next of the 12-hourly runs asks for the unit ids again.
        RootApp.getInstance().setLastUnitRequestTime(0);
        idleHours(12);
        // Two manager posts: the one from the first hour and this one.
        assertEquals(2, server.posts.stream().filter(post -> post.startsWith("/manager")).count());
        System.out.println("Shown: the privacy dialog, the banner, the interstitial and " + started.getComponent());
    }
}
