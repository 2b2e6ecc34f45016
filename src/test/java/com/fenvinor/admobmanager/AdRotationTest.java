package com.fenvinor.admobmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.awesomelockscreen.launcherthemeforiphone7.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdRotationTest extends AppTest {
    /**
     * The interstitial id used until the server sends one.
     */
    private static final String BUILT_IN = "ca-app-pub-0000000000000000/0000000000";
    private final RootApp app = RootApp.getInstance();
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void interstitialShowsEveryThirdTimeAndLoadsAgain() throws Exception {
        settle();
        // Each call counts one action; the third shows the interstitial and resets the counter to
        // 0.
        assertTrue(AdLoader.showNextAd());
        assertTrue(AdLoader.showNextAd());
        assertEquals(0, logged("shown"));
        assertTrue(AdLoader.showNextAd());
        assertEquals(1, logged("Interstitial " + BUILT_IN + " shown"));
        assertEquals(0, app.getInterstitialCounter());
        // Right after a show the next ad is still loading, so nothing shows until the looper runs
        // its load.
        assertFalse(AdLoader.showAdIfLoaded());
        settle();
        assertTrue(AdLoader.showAdIfLoaded());
        assertEquals(2, logged("shown"));
    }

    @Test
    public void aNewInterstitialOnlyForAnotherIdOrAFailedOne() throws Exception {
        settle();
        // The same id again keeps the ad already loaded.
        AdLoader.loadAd(app, BUILT_IN);
        assertTrue(AdLoader.showAdIfLoaded());
        // An empty id fails to load; the test expects a retry an hour later, and a new load for an
        // id that failed.
        AdLoader.loadAd(app, "");
        settle();
        assertEquals(1, logged("failed to load"));
        idleHours(1);
        assertEquals(2, logged("failed to load"));
        AdLoader.loadAd(app, "");
        settle();
        assertEquals(3, logged("failed to load"));
    }

    private void press(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            activity.findViewById(R.id.next).performClick();
            settle();
        }
    }

    @Test
    public void nextRunsTheRotation() throws Exception {
        settle();
        press(2);
        assertEquals(0, logged("shown"));
        press(1);
        assertEquals(1, logged("shown"));
        press(2);
        // Five actions counted toward the app-network ad; the sixth resets the count to 0.
        assertEquals(5, app.getAppNetworkCounter());
        press(1);
        assertEquals(0, app.getAppNetworkCounter());
        // With no app-network ad held, the sixth action shows the interstitial.
        assertEquals(2, logged("shown"));
        serve("http://ad.example/1");
        AdsRequester.requestAdsList();
        // With an ad list served, six more actions give one more interstitial and start
        // AdActivity.
        press(6);
        assertEquals(3, logged("shown"));
        assertEquals(AdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerTakesTheServersIdElseTheDefault() {
        ViewGroup container = activity.findViewById(R.id.adView);
        assertEquals("Banner ca-app-pub-0000000000000000/1111111111", ((TextView) container.getChildAt(0)).getText());
        // A saved banner id wins over the id passed in; the new view is added after the first one.
        app.setBannerId("banner-2");
        UnitRequester.createBannerView(activity, 0, "default");
        assertEquals("Banner banner-2", ((TextView) container.getChildAt(1)).getText());
    }
}
