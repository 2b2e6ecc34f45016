package com.fenvinor.admobmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class AdsRequesterTest extends AppTest {
    private final RootApp app = RootApp.getInstance();

    @Test
    public void adsListThenAnAdImage() throws Exception {
        serve("http://ad.example/1");
        AdsRequester.requestAdsList();
        settle();
        // Every ads post starts with the device id and the package name; lang is the default
        // Locale, e.g. en_US.
        String form = "id=device-1&pn=" + app.getPackageName();
        assertEquals("/ads?" + form + "&lang=" + Locale.getDefault(), server.posts.get(0));
        // The list is saved as JSON text, which escapes each slash as \/.
        assertEquals("[\"http:\\/\\/ad.example\\/1\"]", app.getAdsTag());
        // The second post asks for one ad's image, with its link form-encoded.
        assertEquals("/ads?" + form + "&adLink=http%3A%2F%2Fad.example%2F1&lang=" + Locale.getDefault(), server.posts.get(1));
        assertEquals("http://ad.example/1", AdsRequester.getCurrentAd().getLink());
        assertEquals(64, AdsRequester.getCurrentAd().getBitmap().getWidth());
    }

    @Test
    public void savedListIsReadBackAtTheNextStart() throws Exception {
        serve("http://ad.example/2");
        app.setAdsTag("[\"http://ad.example/2\"]");
        AdsRequester.loadCachedAds();
        AdsRequester.requestRandomAd();
        settle();
        assertEquals("http://ad.example/2", AdsRequester.getCurrentAd().getLink());
    }

    @Test
    public void anAdsListThatArrivesWhileAnImageIsFetchedLeavesTheImageItsLink() throws Exception {
        serve("http://ad.example/4");
        app.setAdsTag("[\"http://ad.example/4\"]");
        AdsRequester.loadCachedAds();
        AdsRequester.requestRandomAd();
        // Code 1 is an ads-list answer; arriving mid-fetch, it must not change the link the
        // pending image gets.
        new AdsRequester().onResult("{\"ads\":[]}".getBytes(), 1);
        settle();
        assertEquals("http://ad.example/4", AdsRequester.getCurrentAd().getLink());
    }

    @Test
    public void adsListAnswers() throws Exception {
        AdsRequester requester = new AdsRequester();
        // An answer object may also carry the app-network link.
        requester.onResult("{\"ads\":[],\"link\":\"http://network.example/\"}".getBytes(), 1);
        assertEquals("http://network.example/", app.getAppNetworkLink());
        assertEquals("[]", app.getAdsTag());
        // A top-level array is logged as unknown data; an empty body then clears the saved list.
        requester.onResult("[]".getBytes(), 1);
        assertEquals(1, logged("The server sent unknown data upon adsRequest"));
        requester.onResult(new byte[0], 1);
        assertNull(app.getAdsTag());
    }

    @Test
    public void anAnswerThatIsNoImageIsTriedAgainAnHourLater() throws Exception {
        serve("http://ad.example/3");
        app.setAdsTag("[\"http://ad.example/3\"]");
        AdsRequester.loadCachedAds();
        // The manager path answers JSON, so the image fetch gets bytes that are no bitmap.
        app.setAppNetworkLink(server.link("/manager"));
        AdsRequester.requestRandomAd();
        settle();
        assertEquals(1, logged("Unable to decode received bitmap"));
        assertNull(AdsRequester.getCurrentAd());
        app.setAppNetworkLink(server.link("/ads"));
        // The hourly retry fetches from the ads path again and gets an image.
        idleHours(1);
        assertTrue(AdsRequester.hasCurrentAd());
    }
}
