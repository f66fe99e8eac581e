/*
 * Tests SplashAdView in a RelativeLayout frame against the local server from AppDriver, recording
 * each listener callback as a string in events so the tests can assert the exact order. The splash
 * helper builds a view with a given notify type and waits for "received". tearDown puts the static
 * AdScheduler.billingType back to CPC, because one test switches it to CPM. The tests check that a
 * plain splash closes after 3 s, type 1 counts down, type 2 shows a skip label, type 3 hands the
 * skip to the host, CPM delays the display report, and how slow and failed requests end.
 */
package com.ads.banner;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.AdScheduler;
import com.ads.BillingType;
import com.ads.util.AdUtils;
import com.jalroza.kyyy.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAdViewTest {
    AppDriver app;
    RelativeLayout frame;
    final List<String> events = new ArrayList<String>();
    final SplashAdListener listener = new SplashAdListener() {
        public void onReceivedAd(SplashAdView view) {
            events.add("received");
        }

        public void onDisplayed(SplashAdView view) {
            events.add("displayed");
        }

        public void onAdClicked(SplashAdView view) {
            events.add("clicked");
        }

        public void onAdClose(SplashAdView view) {
            events.add("close");
        }

        public void onAdClosedByUser(SplashAdView view) {
            events.add("closedByUser");
        }

        public void onConnectFailed(SplashAdView view, String reason) {
            events.add("failed " + reason);
        }

        public void onAdNotifyCustomCallback(RelativeLayout layout, int displayTime, int closeTime) {
            // Records the layout id and both times so the type 3 hand-off can be matched exactly.
            events.add("custom " + layout.getId() + " " + displayTime + " " + closeTime);
        }
    };

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        AdUtils.requestUrl = app.server.base() + "/ads";
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new RelativeLayout(host);
        host.setContentView(frame);
    }

    @After
    public void tearDown() {
        // billingType is static, so leaving CPM set would change later tests.
        AdScheduler.billingType = BillingType.CPC;
        app.close();
    }

    SplashAdView splash(int notifyType) throws Exception {
        SplashAdView splash = new SplashAdView((Activity) frame.getContext(), "splash", frame, listener);
        splash.setNotifyType(notifyType);
        AppDriver.await(() -> events.contains("received"));
        return splash;
    }

    TextView skip() {
        // 70008 is the id of the skip label, a TextView inside the frame.
        return (TextView) frame.findViewById(70008);
    }

    @Test
    public void splashShowsItsImageReportsItAndCloses() throws Exception {
        splash(0);
        assertNotNull(((ImageView) frame.findViewById(70001)).getDrawable());
        // The TextView with id 70005 shows the ad's address, which is the server base here.
        assertEquals(app.server.base(), ((TextView) frame.findViewById(70005)).getText().toString());
        assertEquals(java.util.Arrays.asList("received", "displayed"), events);
        // Under the default CPC billing the display is reported right away; compare
        // cpmReportsTheDisplayWhenItEnds.
        AppDriver.await(() -> !app.server.requests("/agent/display").isEmpty());
        assertEquals("/agent/display?id=" + app.server.base(), app.server.requests("/agent/display").get(0));
        // After 3 s the splash closes on its own and the skip label stays gone.
        AppDriver.idle(3000);
        assertEquals(java.util.Arrays.asList("received", "displayed", "close"), events);
        assertEquals(View.GONE, skip().getVisibility());
    }

    @Test
    public void type1CountsDown() throws Exception {
        // The count starts at 3 and drops by one each second.
        splash(1);
        assertEquals(View.VISIBLE, skip().getVisibility());
        assertEquals("3", skip().getText().toString());
        AppDriver.idle(1000);
        assertEquals("2", skip().getText().toString());
        AppDriver.idle(1000);
        assertEquals("1", skip().getText().toString());
    }

    @Test
    public void type2SkipClosesByUser() throws Exception {
        SplashAdView splash = splash(2);
        // the stand-in's close time is 0 s (its key is blank); give this ad 2 s to be skipped in
        splash.displaySettings.setScrollMode(2);
        assertEquals("跳过", skip().getText().toString());
        assertEquals(View.GONE, skip().getVisibility());
        // the display time ends: message 3 shows the skip label, tapped before the close
        AppDriver.idle(3000);
        assertEquals(View.VISIBLE, skip().getVisibility());
        long now = SystemClock.uptimeMillis();
        // ACTION_UP on the label is the skip; the splash then reports closedByUser instead of
        // close.
        skip().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        AppDriver.idle(1000);
        assertEquals(java.util.Arrays.asList("received", "displayed", "closedByUser"), events);
    }

    @Test
    public void type3LeavesTheSkipToTheHost() throws Exception {
        splash(3);
        // The layout with id 70009, display time 3 and close time 0 are handed to the host, and
        // the view's own label stays gone.
        assertTrue(events.toString(), events.contains("custom 70009 3 0"));
        assertEquals(View.GONE, skip().getVisibility());
    }

    @Test
    public void cpmReportsTheDisplayWhenItEnds() throws Exception {
        // Under CPM, "displayed" is held back until the splash ends, and the display report still
        // reaches the server.
        AdScheduler.billingType = BillingType.CPM;
        splash(0);
        assertFalse(events.contains("displayed"));
        AppDriver.idle(3000);
        assertEquals(java.util.Arrays.asList("received", "displayed", "close"), events);
        AppDriver.await(() -> !app.server.requests("/agent/display").isEmpty());
    }

    @Test
    public void noAnswerIn3SecondsIsATimeout() throws Exception {
        final CountDownLatch busy = new CountDownLatch(1);
        // Keeps the scheduler's executor busy with a task blocked on the latch, so the splash
        // request waits behind it.
        AdScheduler.executor.execute(new Runnable() {
            public void run() {
                try {
                    busy.await();
                } catch (InterruptedException e) {
                }
            }
        });
        new SplashAdView((Activity) frame.getContext(), "splash", frame, listener);
        // After 3.1 s the splash gives up with REQUEST_TIMEOUT and closes; the latch is released
        // only then, which frees the executor for later tests.
        AppDriver.idle(3100);
        busy.countDown();
        assertEquals(java.util.Arrays.asList("failed REQUEST_TIMEOUT", "close"), events);
    }

    @Test
    public void failedRequestReportsAtOnce() throws Exception {
        // With the server already closed the request fails; that gives exactly one "failed failed"
        // event and no close, even after 4 s more.
        app.close();
        new SplashAdView((Activity) frame.getContext(), "splash", frame, listener);
        AppDriver.await(() -> !events.isEmpty());
        AppDriver.idle(4000);
        assertEquals(java.util.Arrays.asList("failed failed"), events);
    }
}
