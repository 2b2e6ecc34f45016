package com.fenvinor.admobmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import adserver.AdServer;

import org.junit.Test;

public class UnitRequesterTest extends AppTest {
    private final RootApp app = RootApp.getInstance();

    @Test
    public void unitIdsArriveOnceADay() throws Exception {
        serve();
        UnitRequester.requestUnit();
        settle();
        assertEquals("/manager?id=device-1&pn=" + app.getPackageName(), server.posts.get(0));
        assertEquals("banner-1", app.getBannerId());
        assertEquals("interstitial-1", app.getInterstitialId());
        assertEquals(1, logged("Interstitial interstitial-1 loaded"));
        // The same day, a second request posts nothing.
        UnitRequester.requestUnit();
        settle();
        assertEquals(1, server.posts.stream().filter(post -> post.startsWith("/manager")).count());
    }

    @Test
    public void answersThatGiveNoIds() throws Exception {
        UnitRequester requester = new UnitRequester();
        // foregroundColors carries the banner id, backgroundColors the interstitial id, and
        // defaultColor the manager link, each as colours.
        requester.onResult(("{\"foregroundColors\":" + AdServer.colours("b") + ",\"backgroundColors\":" + AdServer.colours("i")
                + ",\"defaultColor\":" + AdServer.colours("http://manager.example/") + "}").getBytes(), 0);
        assertEquals("http://manager.example/", app.getAdmobManagerLink());
        // A non-colour entry is logged as unknown data and keeps the ids saved before.
        requester.onResult("{\"foregroundColors\":[\"red\"]}".getBytes(), 0);
        assertEquals(1, logged("The server sent unknown data upon unitRequest"));
        assertEquals("b", app.getBannerId());
        // An empty body clears both ids, so the built-in interstitial is loaded again.
        requester.onResult(new byte[0], 0);
        assertNull(app.getBannerId());
        assertNull(app.getInterstitialId());
        settle();
        assertEquals(2, logged("Interstitial ca-app-pub-0000000000000000/0000000000 loaded"));
    }
}
