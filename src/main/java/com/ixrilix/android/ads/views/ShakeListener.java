/*
 * Turns accelerometer readings into shake calls on the web view, rate-limited by lastShake.
 */
package com.ixrilix.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Reports a shake: an acceleration well above gravity, at most once a second. */
class ShakeListener implements SensorEventListener {
	final AdWebView webView;
	private long lastShake;

	ShakeListener(AdWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// This is the acceleration's magnitude in units of g. A phone at rest reads about 1, and
		// (0, 0, 24.5) reads about 2.5.
		double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		long now = System.currentTimeMillis();
		// lastShake starts at 0, so the first strong reading fires. After that, readings within
		// 1000 ms of the last shake are dropped.
		if (g > 2 && now - lastShake > 1000) {
			lastShake = now;
			webView.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
