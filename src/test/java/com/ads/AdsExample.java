package com.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ads.banner.AdContainer;
import com.ads.config.AdConfig;
import com.ads.loader.AdLoader;
import com.ads.util.AdUtils;
import com.jalroza.kyyy.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The com.ads example: a host Activity with a banner and native ads, against the stand-in server.
 * Run with: mvn -B -q test -Dtest=AdsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {
    public static class HostActivity extends Activity implements AdReadyListener, AdConfig {
        AdLoader loader;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(new AdContainer(this, "banner", this),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
            setContentView(root);
            loader = new AdLoader(this, "demo-app", "native", this);
            loader.requestAds(1);
        }

        public void onAdReady(View view) {
            System.out.println("banner ready: " + view);
        }

        public void onAdLoaded(List ads) {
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
        AdUtils.requestUrl = server.server.base() + "/ads";
        Robolectric.buildActivity(HostActivity.class).setup();
        AppDriver.await(() -> server.server.requests("/agent/click").size() >= 1);
        Thread.sleep(500);
        System.out.println("stand-in server saw: " + server.server.requests);
        server.close();
    }
}
