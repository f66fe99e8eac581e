/*
 * Shows an interstitial ad: a dialog that loads the material's HTML into an ItstWebView, with a
 * close image laid over its top right corner. The setters only store values or pass them to the
 * web view or the display client, and onCreate reads them when the dialog is first shown, so they
 * should be called before show(). The first page that finishes loading counts as the display, a
 * touch on the creative is reported before the web view handles it, and the close button tells the
 * close listener before the dialog is dismissed. The public pass-through methods forward straight
 * to the web view.
 */
package com.ixrilix.android.ads.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixrilix.android.ads.b.AdInfo;
import com.ixrilix.android.ads.b.AdMaterial;
import com.ixrilix.android.ads.callback.CloseListener;
import com.ixrilix.android.ads.callback.DisplayListener;
import com.ixrilix.android.ads.callback.ItstStateListener;
import com.ixrilix.android.ads.callback.TouchListener;
import com.ixrilix.android.ads.listener.AdActivityListener;
import com.ixrilix.android.ads.listener.AdWebOldSdkListener;
import com.ixrilix.android.ads.listener.WebBrowserListener;
import com.ixrilix.android.ads.util.AdCommonUtil;

/** The interstitial: its creative in a dialog, with a close button at the top right. */
public class ItstDialog extends Dialog {
	final AdMaterial material;
	final AdWebView webView;
	String downloadTrack;
	int itstWidth;
	int itstHeight;
	int itstPosition;
	ItstStateListener stateListener;
	TouchListener touchListener;
	/**
	 * One client is kept for the dialog's whole life, so its once-only display flag covers every
	 * load in this web view.
	 */
	final DisplayWebClient client = new DisplayWebClient();
	CloseListener closeListener;
	WebBrowserListener reportListener;

	public ItstDialog(Context context, AdMaterial material) {
		super(context);
		// Must run before any content is set; Dialog does not allow window features to be
		// requested after that.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.material = material;
		webView = new ItstWebView(this, context);
		// Set in the constructor and not in onCreate, so setDisplayListener can reach the client
		// before the dialog is shown.
		webView.setWebViewClient(client);
	}

	public void setDownloadTrack(String track) {
		downloadTrack = track;
	}

	/** 0 for width or height means the material's size; the dialog is centred. */
	public void setItstLayout(int width, int height, int position) {
		itstWidth = width;
		itstHeight = height;
		itstPosition = position;
	}

	public void setStateListener(ItstStateListener listener) {
		stateListener = listener;
	}

	public void setTouchListener(TouchListener listener) {
		touchListener = listener;
	}

	public void setDisplayListener(DisplayListener listener) {
		// Goes to the client and not to a field here, because the client is what sees the page
		// finish.
		client.displayListener = listener;
	}

	public void setCloseListener(CloseListener listener) {
		closeListener = listener;
	}

	public void setReportListener(WebBrowserListener listener) {
		reportListener = listener;
	}

	public void setAdInfo(AdInfo info) {
		// Stored on the web view, where BrowserDownloadListener reads its id when a download
		// starts.
		webView.adInfo = info;
	}

	public void setActivityListener(AdActivityListener listener) {
		webView.setActivityListener(listener);
	}

	public void setWebListener(AdWebOldSdkListener listener) {
		webView.setWebListener(listener);
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		float density = getContext().getResources().getDisplayMetrics().density;
		// An explicit size is taken as pixels, while the material's size is multiplied by density.
		// For example, a material width of 300 at density 2 gives 600 px.
		int width = itstWidth > 0 ? itstWidth : (int) (AdWebView.size(material.getWidth()) * density);
		int height = itstHeight > 0 ? itstHeight : (int) (AdWebView.size(material.getHeight()) * density);
		FrameLayout root = new FrameLayout(getContext());
		// If a computed size is still 0 or less, that side fills the parent.
		root.addView(webView, new FrameLayout.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
				height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
		ImageView close = new ImageView(getContext());
		close.setImageBitmap(AdCommonUtil.loadBitmap(getContext(), "mraid_close.png"));
		close.setOnClickListener(new ItstCloseListener(this));
		root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);
		getWindow().setGravity(Gravity.CENTER);
		// Built here, not in the constructor, so it picks up the download track that was set by
		// the time the dialog is shown.
		webView.setDownloadListener(new BrowserDownloadListener(webView, downloadTrack));
		// A null base URL means relative links in the creative are not resolved against any host.
		webView.loadDataWithBaseURL(null, material.getAltText(), "text/html", "utf-8", null);
	}

	/** The close button: the listener is told, then the dialog closes. */
	void close() {
		if (closeListener != null) {
			closeListener.onClose();
		}
		// The close listener runs before dismiss, so it still sees the dialog as showing.
		dismiss();
	}

	public void supports() {
		webView.loadSupports();
	}

	public void share() {
		webView.share();
	}

	public void startBlow() {
		webView.startBlow();
	}

	public void endBlow() {
		webView.endBlow();
	}

	public void loadSdkInfo() {
		webView.loadSdkInfo();
	}

	public void openSensor() {
		webView.openSensor();
	}

	public void closeSensor() {
		webView.closeSensor();
	}

	/** The interstitial's web view: its touches go to the touch listener. */
	static class ItstWebView extends AdWebView {
		final ItstDialog dialog;

		ItstWebView(ItstDialog dialog, Context context) {
			super(context);
			this.dialog = dialog;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// The listener only observes the event. Its result is ignored and scrolling and clicks
			// still reach the web view.
			if (dialog.touchListener != null) {
				dialog.touchListener.onTouch(this, event);
			}
			return super.onTouchEvent(event);
		}
	}
}
