package com.ixrilix.android.ads.controller;

import android.os.Handler;
import android.os.Looper;

import com.ixrilix.android.ads.b.Ticker;

/** Ticks its ticker once the armed period has passed; unarmed, it never ticks by itself. */
class RefreshTimer implements Runnable {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Ticker ticker;
	/**
	 * -1 until restart arms it. Before that, start() does nothing.
	 */
	private int period = -1;

	void setTicker(Ticker ticker) {
		this.ticker = ticker;
	}

	/** Arms the period and ticks after it, in place of any pending tick. */
	void restart(int seconds) {
		period = seconds;
		start();
	}

	/** Ticks after the armed period, in place of any pending tick. */
	void start() {
		if (period < 0) {
			return;
		}
		// Removing the pending tick first keeps at most one tick pending.
		handler.removeCallbacks(this);
		// Posted to the main looper, so ticks run on the main thread, e.g. 20 s → 20000 ms.
		handler.postDelayed(this, period * 1000L);
	}

	void cancel() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (ticker != null) {
			ticker.tick();
		}
	}
}
