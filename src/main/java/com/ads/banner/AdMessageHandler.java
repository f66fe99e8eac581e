/*
 * Runs a splash ad's lifecycle on the main thread, chosen by message code. Code 1 shows a cached
 * image ad and 4 loads an HTML ad into the web view 70007. Code 0 arms a timeout, 3 ends the
 * display time and schedules 2, and 2 and 6 fire close callbacks and drop the listener and loader.
 * Code 5 updates the skip view, -1 reports failure and 7 reports a display. A shown ad goes
 * through layoutAd, then image or web content, notifyAdReceived (which starts the skip view
 * messages) and showAdText, which posts 3. The view is held through a soft reference that every
 * method refills from message.obj once it is cleared, and exceptions in the helpers are printed
 * and swallowed.
 */
package com.ads.banner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.AdScheduler;
import com.ads.BillingType;
import com.ads.util.AdWebView;

import java.lang.ref.SoftReference;

final class AdMessageHandler extends Handler {
	/**
	 * Set by message 2 and never reset, so once the ad has closed, later 1 and 4 messages do
	 * nothing.
	 */
	private boolean closed = false;
	/**
	 * A soft reference does not by itself keep the view reachable while delayed messages sit in
	 * the queue.
	 */
	SoftReference adViewRef = null;

	public AdMessageHandler(SplashAdView splashadview) {
		// Bound to the main looper, so all view work in handleMessage runs on the UI thread,
		// whichever thread built the handler.
		super(Looper.getMainLooper());
		adViewRef = new SoftReference(splashadview);
	}

	/**
	 * Returns null both when the container has no child with that id and when the lookup throws,
	 * so callers only need a null check.
	 */
	private View findView(int viewId, Message message) {
		View view;
		try {
			if (adViewRef.get() == null)
				adViewRef = new SoftReference((SplashAdView) message.obj);
			view = ((SplashAdView) adViewRef.get()).container.findViewById(viewId);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
		return view;
	}

	private void notifyAdReceived(Message message) {
		try {
			if (adViewRef.get() == null)
				adViewRef = new SoftReference((SplashAdView) message.obj);
			SplashAdView splashadview = (SplashAdView) adViewRef.get();
			// The countdown starts at rotation plus scroll-mode seconds, the two delays that
			// message 3 and then message 2 wait in turn; for example, 5 and 3 count down from 8.
			int totalSeconds = splashadview.displaySettings.getRotation().intValue()
					+ splashadview.displaySettings.getScrollMode().intValue();
			// Defaults to 0, which posts no message 5, so the skip view gets no text or callback.
			int notifyType = splashadview.spreadPrefs.getInt("notify_type", 0);
			// message 5 drives the skip view: countdown, fixed label or custom callback
			switch (notifyType) {
				case 1:
				case 2:
				case 3:
					Message countdown = new Message();
					countdown.what = 5;
					countdown.arg1 = totalSeconds;
					countdown.arg2 = notifyType;
					sendMessage(countdown);
					break;
				default:
					break;
			}
			// The skip view 70008 is set up whatever the notify type, before the listener hears of
			// the ad.
			splashadview.initSkipView((TextView) splashadview.container.findViewById(70008));
			if (splashadview.listener != null)
				splashadview.listener.onReceivedAd(splashadview);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	void notifyAdClicked(Message message) {
		try {
			if (adViewRef.get() == null)
				adViewRef = new SoftReference((SplashAdView) message.obj);
			SplashAdView splashadview = (SplashAdView) adViewRef.get();
			if (splashadview.listener != null)
				splashadview.listener.onAdClicked(splashadview);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Passes the settings to adViewHelper and lays out the container at the given size;
	 * resolveLayout gets 1 when the ad text is non-empty and 0 when it is empty.
	 */
	private void layoutAd(String text, int width, int height, Message message) {
		try {
			if (adViewRef.get() == null)
				adViewRef = new SoftReference((SplashAdView) message.obj);
			SplashAdView splashadview = (SplashAdView) adViewRef.get();
			splashadview.adViewHelper.setAdData(splashadview.displaySettings, splashadview.readerSettings, splashadview);
			splashadview.adViewHelper.layoutViews(splashadview.container, splashadview.getContext(),
					splashadview.resolveLayout(splashadview.displaySettings.getDensity().intValue(), height,
							text.length() > 0 ? 1 : 0),
					width, height, splashadview.displaySettings.getLogoMode().intValue() == 1,
					splashadview.displaySettings.getFlags().intValue());
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Fills the text bar 70005 and its background 70006, sets the logo, then schedules the end of
	 * the display. Any pending 3 and 2 are removed, and a new 3 carrying notify_type in arg1 is
	 * posted after rotation seconds.
	 */
	private void showAdText(String text, Message message) {
		try {
			if (adViewRef.get() == null)
				adViewRef = new SoftReference((SplashAdView) message.obj);
			SplashAdView splashadview = (SplashAdView) adViewRef.get();
			TextView textview = (TextView) splashadview.container
					.findViewById(70005);
			try {
				if (adViewRef.get() == null)
					adViewRef = new SoftReference((SplashAdView) message.obj);
				splashadview = (SplashAdView) adViewRef.get();
				// With no visible text view or blank text, the bar 70006 is hidden, but only when
				// a logo drawable exists.
				if (textview == null || !textview.isShown()
						|| text == null
						|| text.trim().length() <= 0) {
					if (splashadview.container
							.findViewById(70006) != null
							&& splashadview.logoDrawable != null)
						splashadview.container.findViewById(70006)
								.setVisibility(View.GONE);
				} else {
					textview.setText(text);
					// The header setting gives the text colour and the font name gives the bar
					// colour; if either is null or empty, the bar turns grey and the text black.
					if (splashadview.displaySettings.getHeader() == null
							|| splashadview.displaySettings.getFontName() == null
							|| splashadview.displaySettings.getFontName().length() == 0
							|| splashadview.displaySettings.getHeader().length() == 0) {
						if (splashadview.container
								.findViewById(70006) != null)
							splashadview.container
									.findViewById(70006)
									.setBackgroundColor(
											Color.parseColor("#dadada"));
						textview.setTextColor(Color.BLACK);
					} else {
						// parseColor throws on a malformed colour string; catching it here lets
						// the logo and the timer still run.
						try {
							textview.setTextColor(Color
									.parseColor(splashadview.displaySettings
											.getHeader()));
							if (splashadview.container
									.findViewById(70006) != null)
								splashadview.container
										.findViewById(70006)
										.setBackgroundColor(
												Color.parseColor(splashadview.displaySettings
														.getFontName()));
						} catch (Exception exception) {
							exception.printStackTrace();
						}
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			try {
				if (adViewRef.get() == null)
					adViewRef = new SoftReference((SplashAdView) message.obj);
				splashadview = (SplashAdView) adViewRef.get();
				// Logo mode 2 hides the logo holder 70004, and any other mode puts the logo
				// drawable on 70002; both steps need a non-null logoDrawable.
				if (splashadview.displaySettings.getLogoMode().intValue() == 2) {
					if (splashadview.container
							.findViewById(70004) != null
							&& splashadview.logoDrawable != null)
						splashadview.container.findViewById(70004)
								.setVisibility(View.GONE);
				} else if (splashadview.container
						.findViewById(70002) != null
						&& splashadview.logoDrawable != null)
					((ImageView) splashadview.container
							.findViewById(70002))
							.setBackgroundDrawable(splashadview.logoDrawable);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			// Clearing pending 3 and 2 first restarts the timer, so a second call does not end the
			// display twice; this also cancels the timeout armed by message 0.
			removeMessages(3);
			removeMessages(2);
			message = new Message();
			message.what = 3;
			message.arg1 = splashadview.spreadPrefs.getInt(
					"notify_type", 0);
			// For example, rotation 5 posts message 3 five seconds later.
			sendMessageDelayed(message, splashadview.displaySettings
					.getRotation().intValue() * 1000L);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void notifyDisplayed(Message message) {
		try {
			if (adViewRef.get() == null)
				adViewRef = new SoftReference((SplashAdView) message.obj);
			SplashAdView splashadview = (SplashAdView) adViewRef.get();
			if (splashadview.listener != null)
				splashadview.listener.onDisplayed(splashadview);
			// Reports the display to AdScheduler with the settings and counters, after the
			// listener has been told.
			AdScheduler.reportDisplay(splashadview.displaySettings, splashadview.statusCounters, splashadview.readerSettings);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void notifyConnectFailed(Message message, String s) {
		try {
			if (adViewRef.get() == null)
				adViewRef = new SoftReference((SplashAdView) message.obj);
			SplashAdView splashadview = (SplashAdView) adViewRef.get();
			if (splashadview.listener != null)
				splashadview.listener.onConnectFailed(splashadview, s);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		if (adViewRef.get() == null)
			adViewRef = new SoftReference((SplashAdView) message.obj);
		SplashAdView splashadview = (SplashAdView) adViewRef.get();
		switch (message.what) {
			// Arms a timeout by posting message 3 with arg2 -1 after 3 seconds; unless showAdText
			// or message -1 removes it first, message 3 reports REQUEST_TIMEOUT and then schedules
			// the close.
			case 0:
				message = new Message();
				message.what = 3;
				message.arg2 = -1;
				sendMessageDelayed(message, 3000L);
				break;
			case 1:
				if (!closed) {
					// The image is looked up in imageCache by the title setting. On a miss, only
					// showAdText runs, with null text, which still schedules message 3.
					Bitmap bitmap = (Bitmap) splashadview.imageCache.get(splashadview.displaySettings.getTitle());
					String text;
					if (bitmap != null) {
						text = SplashAdView.getAdText(splashadview.displaySettings);
						layoutAd(text, bitmap.getWidth(), bitmap.getHeight(), message);
						ImageView backgroundView = (ImageView) findView(70010, message);
						ImageView imageView = (ImageView) findView(70001, message);
						// Flags value 2 sets the bitmap as the background of 70010, and any other
						// value sets it as the image of 70001.
						if (splashadview.displaySettings.getFlags().intValue() == 2) {
							if (backgroundView != null)
								backgroundView.setBackgroundDrawable(new BitmapDrawable(splashadview.getResources(), bitmap));
						} else if (imageView != null)
							imageView.setImageBitmap(bitmap);
						notifyAdReceived(message);
						// With non-CPM billing, the display is counted as soon as any ad view is
						// visible; with CPM billing, message 3 counts it after the rotation time
						// instead.
						if (AdScheduler.billingType != BillingType.CPM && (imageView != null
								&& imageView.isShown() || backgroundView != null
								&& backgroundView.isShown() || findView(70007, message) != null
								&& findView(70007, message).isShown()))
							notifyDisplayed(message);
					} else {
						text = null;
					}
					showAdText(text, message);
				}
				break;
			case 4:
				if (!closed) {
					String s = SplashAdView.getAdText(splashadview.displaySettings);
					// The height keeps the ad's aspect ratio, e.g. width 720 with a 640x100 ad
					// gives 112; AdLoader gives a size with a width of 0 its 320x50 fallback.
					layoutAd(s, splashadview.viewWidth,
							splashadview.viewWidth * splashadview.displaySettings.getBrightness().intValue()
									/ splashadview.displaySettings.getWidth().intValue(),
							message);
					AdWebView adwebview = (AdWebView) findView(70007, message);
					if (adwebview != null) {
						// The client and the touch detector both hold this handler and the view,
						// so a tap comes back through notifyAdClicked.
						adwebview.setWebViewClient(new AdWebViewClient(this, splashadview));
						adwebview.setAd(splashadview.getContext(), splashadview.displaySettings);
						adwebview
								.setTouchDetector(new AdTouchListener(this, splashadview
										.getContext(), splashadview.displaySettings,
										splashadview.statusCounters, splashadview.readerSettings,
										splashadview, message));
						// The direction setting is the HTML markup handed to loadData.
						adwebview.loadData(splashadview.displaySettings.getDirection(),
								"text/html; charset=UTF-8", null);
						notifyAdReceived(message);
						if (AdScheduler.billingType != BillingType.CPM && findView(70007, message) != null
								&& findView(70007, message).isShown())
							notifyDisplayed(message);
					}
					showAdText(s, message);
				}
				break;
			// Cancelling 3 and 2 stops the timeout and the close from following the failure
			// report.
			case -1:
				removeMessages(3);
				removeMessages(2);
				notifyConnectFailed(message, "failed");
				break;
			case 7:
				notifyDisplayed(message);
				break;
			// The user closed the ad: timers are cancelled and onAdClosedByUser fires. Unlike
			// message 2, this leaves closed false.
			case 6:
				try {
					if (adViewRef.get() == null)
						adViewRef = new SoftReference((SplashAdView) message.obj);
					splashadview = (SplashAdView) adViewRef.get();
					removeMessages(3);
					removeMessages(2);
					if (splashadview.listener != null)
						splashadview.listener.onAdClosedByUser(splashadview);
					splashadview.adLoader = null;
					splashadview.listener = null;
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				break;
			// Pending 3 is cancelled, and because the listener is cleared right after onAdClose, a
			// repeated 2 triggers no second callback.
			case 2:
				closed = true;
				removeMessages(3);
				try {
					if (adViewRef.get() == null)
						adViewRef = new SoftReference((SplashAdView) message.obj);
					splashadview = (SplashAdView) adViewRef.get();
					if (splashadview.listener != null)
						splashadview.listener.onAdClose(splashadview);
					splashadview.adLoader = null;
					splashadview.listener = null;
				} catch (Exception exception) {
					exception.printStackTrace();
				}
				break;
			case 3:
				TextView skipView = (TextView) findView(70008, message);
				// For notify type 2, the skip view becomes visible and uses the ad view itself as
				// its touch listener.
				if (message.arg1 == 2 && skipView != null) {
					skipView.setOnTouchListener((View.OnTouchListener) adViewRef.get());
					skipView.setVisibility(View.VISIBLE);
				}
				if (message.arg2 == -1)
					notifyConnectFailed(message, "REQUEST_TIMEOUT");
				// Posts the close after scroll-mode seconds, or after 1 ms when the settings are
				// null; for example, scroll mode 3 posts message 2 three seconds later.
				sendEmptyMessageDelayed(2, splashadview.displaySettings == null ? 1L
						: splashadview.displaySettings.getScrollMode().intValue() * 1000L);
				if (AdScheduler.billingType == BillingType.CPM
						&& (findView(70001, message) != null
								&& findView(70001, message).isShown()
								|| findView(70010, message) != null
								&& findView(70010, message).isShown() || findView(70007,
								message) != null
								&& findView(70007, message).isShown()))
					notifyDisplayed(message);
				break;
			case 5:
				TextView countdownView = (TextView) findView(70008, message);
				switch (message.arg2) {
					case 3:
						try {
							if (adViewRef.get() == null)
								adViewRef = new SoftReference((SplashAdView) message.obj);
							splashadview = (SplashAdView) adViewRef.get();
							if (splashadview.listener != null)
								splashadview.listener
										.onAdNotifyCustomCallback(
												(RelativeLayout) splashadview.container
														.findViewById(70009),
												splashadview.displaySettings.getRotation(),
												splashadview.displaySettings.getScrollMode());
						} catch (Exception exception) {
							exception.printStackTrace();
						}
						break;
					case 2:
						if (countdownView != null)
							countdownView.setText("\u8DF3\u8FC7");
						break;
					case 1:
						// Counts down one per second, for example 8, 7, and so on to 1; at 0
						// nothing is shown and the chain stops.
						if (message.arg1 > 0) {
							if (countdownView != null)
								countdownView.setText(String.valueOf(message.arg1));
							Message next = new Message();
							next.what = 5;
							next.arg1 = message.arg1 - 1;
							next.arg2 = 1;
							sendMessageDelayed(next, 1000L);
						}
						break;
				}
		}
	}
}
