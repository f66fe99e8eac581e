/*
 * Runs one Activity that hosts four ad views from the com.ads package, a banner container, a
 * template AdView, a splash in its own frame and a native AdLoader, against the local HTTP server
 * from AppDriver, and prints each callback it gets. The test points AdUtils.requestUrl at that
 * server before building the activity, waits until a request to /agent/click reaches the server,
 * lets time pass and then prints every request the server recorded. It asserts nothing; it shows
 * how the callbacks are wired.
 */
package com.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ads.banner.AdContainer;
import com.ads.banner.SplashAdListener;
import com.ads.banner.SplashAdView;
import com.ads.config.AdConfig;
import com.ads.loader.AdLoader;
import com.ads.util.AdUtils;
import com.ads.view.AdView;
import com.app.config.DisplaySettings;
import com.jalroza.kyyy.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The com.ads example: a host Activity with a banner, a template ad view, a splash ad and native
 * ads, against the stand-in server.
 * Run with: mvn -B -q test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    /**
     * The activity itself is handed to each ad view as its listener, so it implements the
     * callbacks of AdReadyListener, AdConfig and SplashAdListener.
     */
    public static class HostActivity extends Activity implements AdReadyListener, AdConfig, SplashAdListener {
        AdLoader loader;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            // Each of the two ad rows is a fixed 150 px high; the splash frame below gets 400.
            root.addView(new AdContainer(this, "banner", this),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
            root.addView(new AdView(this, new DisplaySettings(), this),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
            RelativeLayout splashFrame = new RelativeLayout(this);
            root.addView(splashFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
            setContentView(root);
            // Notify type 1 shows a counting-down skip label on the splash, as SplashAdViewTest
            // checks.
            new SplashAdView(this, "splash", splashFrame, this).setNotifyType(1);
            loader = new AdLoader(this, "demo-app", "native", this);
            // Asks for one native ad; the result arrives in onAdLoaded or onAdFailed.
            loader.requestAds(1);
        }

        public void onAdReady(View view) {
            System.out.println("ready: " + view.getClass().getSimpleName());
        }

        public void onReceivedAd(SplashAdView view) {
            System.out.println("splash received");
        }

        public void onDisplayed(SplashAdView view) {
            System.out.println("splash displayed");
        }

        public void onAdClicked(SplashAdView view) {
        }

        public void onAdClose(SplashAdView view) {
            System.out.println("splash closed");
        }

        public void onAdClosedByUser(SplashAdView view) {
            System.out.println("splash skipped");
        }

        public void onConnectFailed(SplashAdView view, String reason) {
            System.out.println("splash failed: " + reason);
        }

        public void onAdNotifyCustomCallback(RelativeLayout layout, int displayTime, int closeTime) {
        }

        public void onAdLoaded(List ads) {
            // Takes the adId of the first ad, so the list must not be empty, then reports an
            // impression and a click for it with no user input.
            String adId = (String) ((Map) ads.get(0)).get("adId");
            System.out.println("native ads: " + ads);
            loader.reportImpression(adId);
            loader.reportClick(adId);
        }

        public void onAdStatusChanged(int status) {
            System.out.println("download status: " + status);
        }

        public void onAdFailed(String message) {
            System.out.println("native ads failed: " + message);
        }
    }

    @Test
    public void run() throws Exception {
        AppDriver server = new AppDriver();
        // Set before the activity is built, because the ad views are created and start loading
        // during setup.
        AdUtils.requestUrl = server.server.base() + "/ads";
        Robolectric.buildActivity(HostActivity.class).setup();
        // Waits until the server has seen at least one click report, then advances 4 s so pending
        // callbacks and timers fire.
        AppDriver.await(() -> server.server.requests("/agent/click").size() >= 1);
        AppDriver.idle(4000);
        // A real sleep gives background threads time to finish their last requests before the
        // recorded list is printed.
        Thread.sleep(500);
        System.out.println("stand-in server saw: " + server.server.requests);
        server.close();
    }
}
