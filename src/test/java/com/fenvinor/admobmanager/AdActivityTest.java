package com.fenvinor.admobmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.awesomelockscreen.launcherthemeforiphone7.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdActivityTest extends AppTest {
    /**
     * Shows the current ad through the requester, builds AdActivity from the intent that started,
     * and checks that it displays that ad's bitmap.
     */
    private AdActivity open() throws Exception {
        settle();
        AdItem ad = AdsRequester.getCurrentAd();
        assertTrue(AdsRequester.showAd());
        Intent intent = shadowOf(RootApp.getInstance()).getNextStartedActivity();
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        ImageView image = activity.findViewById(R.id.adImage);
        assertSame(ad.getBitmap(), ((BitmapDrawable) image.getDrawable()).getBitmap());
        return activity;
    }

    @Test
    public void tapOpensTheLinkAndCloseOnlyCloses() throws Exception {
        serve("http://ad.example/1");
        AdsRequester.requestAdsList();
        AdActivity activity = open();
        AdItem shown = AdsRequester.getCurrentAd();
        activity.findViewById(R.id.adImage).performClick();
        assertEquals("http://ad.example/1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        activity = open();
        // After a show another ad is fetched, so the second open holds a different item.
        assertNotSame(shown, AdsRequester.getCurrentAd());
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
        open().onBackPressed();
        settle();
        // Three closes: the image tap reports true, the close button and back report false.
        assertEquals(1, server.posts.stream().filter(post -> post.contains("adClicked=true")).count());
        assertEquals(2, server.posts.stream().filter(post -> post.contains("adClicked=false")).count());
    }
}
