package com.fenvinor.admobmanager;

import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The app as its host starts it, with its two links pointed at the stand-in ad server when a test serves one.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    AdServer server;

    @Before
    public void deviceId() {
        // Every test sees this fixed device id in the forms it posts.
        Settings.Secure.putString(RootApp.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    AdServer serve(String... adLinks) throws Exception {
        server = new AdServer("banner-1", "interstitial-1", adLinks);
        // Both links are set on the app, so all later requests go to this local server.
        RootApp.getInstance().setAdmobManagerLink(server.link("/manager"));
        RootApp.getInstance().setAppNetworkLink(server.link("/ads"));
        return server;
    }

    // Waits for the requests' background threads, then runs their callbacks and what they start.
    static void settle() throws Exception {
        // Three rounds, since a callback can start a further request, e.g. list then image, whose
        // answer needs another round.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            // The serial executor runs this only after every task queued before it.
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            // Waits at most 10 seconds, then goes on even if tasks are still running.
            done.await(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void idleHours(int hours) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours));
        settle();
    }

    static long logged(String text) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(text)).count();
    }

    // The app's classes keep their state in statics, which outlive a test in Robolectric's reused class loader.
    @After
    public void clearStatics() throws Exception {
        if (server != null) {
            server.stop();
        }
        for (Class<?> c : new Class<?>[] {AdsRequester.class, AdLoader.class, UnitRequester.class}) {
            for (Field field : c.getDeclaredFields()) {
                // Only object statics are nulled here; the primitive pending flag is reset by name
                // below.
                if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    // A static final object field in these classes would make this throw, as
                    // setAccessible does not open static finals.
                    field.set(null, null);
                }
            }
        }
        Field pending = AdsRequester.class.getDeclaredField("bitmapRequestPending");
        pending.setAccessible(true);
        pending.set(null, false);
    }
}
