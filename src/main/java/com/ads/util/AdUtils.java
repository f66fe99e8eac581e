/*
 * Static helpers shared by the ad classes: the one blocking HTTP GET behind every request and
 * report, device and network facts, and the click-count check. requestUrl is what computeKey
 * returns for every slot, and clickUrl and displayUrl are where click and display reports go. The
 * only state here is these static fields.
 */
package com.ads.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.app.config.DisplaySettings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/** Device facts, the ad server's addresses and the checks before a click counts. */
public final class AdUtils {
    /** The ad server's request address: the setting a host points at its server. */
    public static String requestUrl = "http://127.0.0.1:8080/ads";
    /**
     * Null until the host sets them; HttpRequest skips a null url, so clicks and displays go
     * unreported until then.
     */
    public static String clickUrl;
    public static String displayUrl;
    public static String sdkVersion = "1.0";

    public static void log(String message) {
        Log.d("ads", message);
    }

    /** The body of a GET that answers 200, else null. */
    public static String httpGet(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // The GET blocks, which is why the callers run it on the executor; 10 s limits the
            // connect and each read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // Any status but 200, other 2xx codes included, counts as failure and gives null.
            if (conn.getResponseCode() != 200) {
                conn.disconnect();
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                body.write(buf, 0, n);
            }
            in.close();
            conn.disconnect();
            // The body is always decoded as UTF-8, whatever charset the server names.
            return body.toString("UTF-8");
        } catch (Exception e) {
            log("GET failed: " + url + " " + e);
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.inKeyguardRestrictedInputMode();
    }

    /** The text with each occurrence of the keyword in the colour; an empty keyword changes nothing. */
    public static CharSequence highlightKeyword(String text, String keyword, int color) {
        SpannableString span = new SpannableString(text);
        if (keyword == null || keyword.length() == 0) {
            return span;
        }
        // The search resumes after each match, so matches never overlap: keyword aa in aaa colours
        // only the first two letters.
        for (int i = text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static boolean isAdValid(Context context, int adType, String adId) {
        // Only checks that the id is not empty; the context and the type are not read.
        return adId != null && adId.length() > 0;
    }

    /** Whether the ad may still be clicked; take uses up one of its clicks. */
    public static boolean checkAdState(DisplaySettings ad, boolean take) {
        // The ad's mode holds the clicks left: at 0 or below it returns false and takes nothing.
        if (ad.getMode() <= 0) {
            return false;
        }
        if (take) {
            // With 2 left, take leaves 1 and returns true; ClickCancelListener adds one back when
            // a click is cancelled.
            ad.setMode(ad.getMode() - 1);
        }
        return true;
    }

    /** Latitude and longitude, or null when no location is known. */
    public static String[] getLocation(Context context) {
        return null;
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The active network's type name, such as WIFI or MOBILE, or an empty string when there is
        // none.
        return info == null ? "" : info.getTypeName();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getIpAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifi == null || wifi.getConnectionInfo() == null ? 0 : wifi.getConnectionInfo().getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // A package the manager cannot find gives an empty version.
            return "";
        }
    }

    public static String getImei(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getSimOperator();
    }
}
