/*
 * Two connectivity checks, both of which return true at once when screenConfig.member is set.
 * isNetworkReachable makes a real HTTP connection and blocks for up to its timeout.
 * isNetworkAvailable only asks ConnectivityManager whether an active network is connected.
 */
package com.jalroza.kyyy.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalroza.kyyy.activity.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkUtil {

	public static boolean isNetworkReachable() {
		if(MainActivity.screenConfig.member)
			return true;
		
		boolean bIsReachable = false;
		HttpURLConnection urlc = null;
		try {
			URL url = new URL("http://www.baidu.com");
			urlc = (HttpURLConnection) url.openConnection();
			// The connect attempt gives up after 3 seconds, and any exception, a timeout included,
			// yields false; the connection is released in finally on every path.
			urlc.setConnectTimeout(1000 * 3);
			urlc.connect();
			// getResponseCode returns -1 when the reply is not valid HTTP, so any real status,
			// even an error code, counts as reachable.
			bIsReachable = (urlc.getResponseCode() != -1);
		} catch (Exception e) {
			bIsReachable = false;
		} finally {
			if (urlc != null) {
				urlc.disconnect();
			}
		}
		return bIsReachable;
	}

	public static boolean isNetworkAvailable(Context context) {
		if(MainActivity.screenConfig.member)
			return true;
		boolean ret = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager != null) {
				NetworkInfo info = manager.getActiveNetworkInfo();
				if (info != null && info.isConnected()
						&& info.getState() == NetworkInfo.State.CONNECTED) {
					ret = true;
				}
			}
		} catch (Exception e) {
		}
		return ret;
	}

}
