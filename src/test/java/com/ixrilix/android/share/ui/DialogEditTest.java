/*
 * Robolectric tests for the DialogEdit share editor and for the contact list's section headers.
 * dialog() shows an editor for platform "2", optionally with a thumbnail fetched from the
 * AppDriver server. Each UserEditListener callback is recorded as a string, and the last shared
 * map is kept. press sends a full tap, so the dialog's buttons react as they would to a user.
 */
package com.ixrilix.android.share.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrilix.android.share.listener.UserEditListener;
import com.ixrilix.android.share.util.contact.ContactAdapter;
import com.ixrilix.android.share.util.contact.ContactItem;
import com.ixrilix.android.share.util.contact.SectionComparator;
import com.jalroza.kyyy.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DialogEditTest {
	AppDriver app;
	Activity host;
	final List<String> events = new ArrayList<String>();
	/**
	 * The map last passed to onClickShare.
	 */
	HashMap<String, String> shared;
	final UserEditListener listener = new UserEditListener() {
		public void onClickBack(String snsId) {
			events.add("back " + snsId);
		}

		public void onClickShare(boolean ready, HashMap<String, String> map) {
			events.add("share " + ready);
			shared = map;
		}

		public void onFail(String message, String snsId) {
			events.add("fail " + message + " " + snsId);
		}

		public void onPicFinish(Bitmap bitmap) {
			events.add("picture " + (bitmap != null));
		}
	};

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		app.close();
	}

	DialogEdit dialog(String thumbnail) {
		// A raw map with SNSID "2", type html and text "abandon"; the thumbnail entry is added
		// only when one is given.
		HashMap map = new HashMap();
		map.put("SNSID", "2");
		map.put("type", "html");
		map.put("text", "abandon");
		if (thumbnail != null)
			map.put("thumbnail", thumbnail);
		DialogEdit dialog = new DialogEdit(host, map, listener);
		dialog.show();
		return dialog;
	}

	static void press(View view) {
		long now = SystemClock.uptimeMillis();
		// Both DOWN and UP at (1, 1) are dispatched, so the view sees a complete tap.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void editedTextIsSharedOnceThePictureIsThere() throws Exception {
		DialogEdit dialog = dialog(app.server.base() + "/img/icon.png");
		// Waits for the thumbnail to arrive, so the share is ready when pressed.
		AppDriver.await(() -> events.contains("picture true"));
		dialog.editText.setText("abandon: to leave behind");
		// "abandon: to leave behind" is 24 characters long, and the counter reads "24".
		assertEquals("24", dialog.counterView.getText().toString());
		press(dialog.shareButton);
		assertEquals(java.util.Arrays.asList("picture true", "share true"), events);
		assertEquals("abandon: to leave behind", shared.get("text"));
		press(dialog.backButton);
		assertEquals("back 2", events.get(2));
	}

	@Test
	public void overTheLimitTheShareButtonDoesNothing() throws Exception {
		DialogEdit dialog = dialog(null);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 150; i++)
			text.append('a');
		dialog.editText.setText(text);
		// With 150 characters the counter reads "-10", and pressing share records nothing until
		// the text is shortened.
		assertEquals("-10", dialog.counterView.getText().toString());
		press(dialog.shareButton);
		assertTrue(events.isEmpty());
		dialog.editText.setText("short");
		press(dialog.shareButton);
		assertEquals(java.util.Arrays.asList("share true"), events);
	}

	@Test
	public void withNoListenerTheShareButtonDoesNothing() {
		HashMap map = new HashMap();
		map.put("text", "abandon");
		// With a null listener, pressing share must leave shareRequested false.
		DialogEdit dialog = new DialogEdit(host, map, null);
		dialog.show();
		press(dialog.shareButton);
		assertFalse(dialog.shareRequested);
	}

	@Test
	public void aPictureThatNeverArrivesFailsTheShare() throws Exception {
		// The server is closed before the dialog opens, so the thumbnail fetch cannot succeed.
		// Pressing share before any picture has arrived records "share false".
		app.close();
		DialogEdit dialog = dialog(app.server.base() + "/img/icon.png");
		press(dialog.shareButton);
		assertEquals("share false", events.get(0));
		// the picture's timeout runs 5 s of real time; then the failure is awaited
		Thread.sleep(5000);
		AppDriver.await(() -> events.contains("fail 网络超时 2"));
		assertTrue(events.toString(), events.contains("fail 网络超时 2"));
		// Two more seconds show that no "share true" follows the timeout failure.
		Thread.sleep(2000);
		AppDriver.idle(100);
		assertFalse("no share after the failure", events.contains("share true"));
	}

	@Test
	public void friendListHasAHeaderOverEachLettersFirstRow() {
		List items = new ArrayList();
		// Each pair is a name and its sort key; the two "@" entries have equal keys and must
		// compare as 0.
		String[][] people = { { "bob", "b" }, { "Amy", "A" }, { "ann", "a" }, { "#x", "#" }, { "@y", "@" }, { "@z", "@" } };
		for (String[] p : people) {
			ContactItem item = new ContactItem();
			item.setName(p[0]);
			item.setSortKey(p[1]);
			items.add(item);
		}
		assertEquals("two @ keys are equal", 0, new SectionComparator().compare(items.get(4), items.get(5)));
		Collections.sort(items, new SectionComparator());
		ListView list = new ListView(host);
		ContactAdapter adapter = new ContactAdapter(host, items);
		list.setAdapter(adapter);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			// Ids 10001 and 10002 are the header and name TextViews in each row.
			TextView header = (TextView) row.findViewById(10001);
			// A row reads "header:name" when its header is visible, and just the name otherwise.
			rows.add((header.getVisibility() == View.VISIBLE ? header.getText() + ":" : "")
					+ ((TextView) row.findViewById(10002)).getText());
		}
		// After sorting, an "@" row comes first and the last row carries the "#" header. Four
		// headers over six rows means the test expects one header per section, with the two "@"
		// rows and the "A"/"a" rows each sharing a section.
		assertEquals("@", rows.get(0).substring(0, 1));
		assertTrue(rows.toString(), rows.get(5).startsWith("#:"));
		int headers = 0;
		for (String r : rows)
			if (r.contains(":"))
				headers++;
		assertEquals(rows.toString(), 4, headers);
	}
}
