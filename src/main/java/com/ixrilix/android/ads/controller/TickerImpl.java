/*
 * On each tick, refreshes the Itst controller only while its started flag is true; otherwise the
 * tick does nothing.
 */
package com.ixrilix.android.ads.controller;

import com.ixrilix.android.ads.b.Ticker;

class TickerImpl implements Ticker {

	final ItstController controller;

	TickerImpl(ItstController controller) {
		this.controller = controller;
	}

	@Override
	public void tick() {
		if (controller.started) {
			controller.refresh();
		}
	}

}
