package com.jalroza.kyyy;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalroza.kyyy.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would under Robolectric, against the stand-in server on base_url's port.
 */
public class AppDriver {
	/**
	 * Each driver starts its own server on port 8080. Tests that stop it early see the app with no
	 * server.
	 */
	public final StandInServer server;

	public AppDriver() throws Exception {
		server = StandInServer.start(8080);
	}

	public void close() {
		server.stop();
	}

	/** Lets the main looper run for the given milliseconds of clock time. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits (real time) until the condition holds, running the main looper meanwhile. */
	public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// At most 100 rounds of 50 ms real sleep plus 100 ms of looper time, about 5 s real in
		// all. It gives up silently, so callers assert afterwards.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle(100);
		}
	}

	/** Starts the app and plays the splash until the main menu shows its rank. */
	public MainActivity startMain() throws InterruptedException {
		// The 2 s of looper time lets the splash run out before waiting for the rank.
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(2000);
		await(() -> {
			TextView rank = (TextView) activity.findViewById(R.id.main_rank_text);
			return rank != null && !rank.getText().toString().startsWith("正在");
		});
		return activity;
	}

	/** Stores study stage times (seconds) for a record key "book_unit_type" before the app starts. */
	public static void seedStudy(String key, String states) {
		// commit() writes at once, so the record is stored before the app first reads "study".
		RuntimeEnvironment.getApplication().getSharedPreferences("study", 0).edit()
				.putString(key, states).commit();
	}

	/** The latest dialog, if it is showing. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog gives null, which lets tests assert that it closed.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Clicks a DialogBuilder dialog's button (R.id.positiveButton or R.id.negativeButton). */
	public static void press(int button) {
		// Throws if no dialog is showing. The 500 ms idle lets the click's follow-up run.
		dialog().findViewById(button).performClick();
		idle(500);
	}

	/** What a page's window.adsdk.command(value) does: the web view's "adsdk" interface is called. */
	public static void page(android.webkit.WebView view, String command, String... value) throws Exception {
		Object bridge = shadowOf(view).getJavascriptInterface("adsdk");
		// The overload is picked by whether a value is given: none calls command(), one calls
		// command(String).
		java.lang.reflect.Method method = value.length == 0 ? bridge.getClass().getMethod(command)
				: bridge.getClass().getMethod(command, String.class);
		// setAccessible lets the call go through even when the bridge class is not public.
		method.setAccessible(true);
		method.invoke(bridge, (Object[]) value);
		idle(100);
	}

	public static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		// Hidden subtrees add nothing and empty texts are skipped. The order is depth-first,
		// parents before children.
		if (!view.isShown())
			return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}
}
