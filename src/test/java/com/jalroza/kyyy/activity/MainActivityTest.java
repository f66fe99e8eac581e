/*
 * Starts the app through its splash to the main menu and checks what the menu shows under
 * different starting states: seeded study stages, a stopped test server, no active network and a
 * record due for review. The base class does not start the app here, so each test first seeds
 * preferences or changes the server or network, then calls startMain.
 */
package com.jalroza.kyyy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.jalroza.kyyy.AppDriver;
import com.jalroza.kyyy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.List;

import static com.jalroza.kyyy.AppDriver.dialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenTest {
	/**
	 * Keeps set-up from starting the app, so each test can change preferences, the server or the
	 * network before the first start.
	 */
	@Override
	boolean startsApp() {
		return false;
	}

	@Test
	public void startShowsTheMenuAfterTheSplash() throws Exception {
		MainActivity activity = app.startMain();
		List<String> texts = AppDriver.visibleTexts(activity.getWindow().getDecorView());
		assertTrue(texts.containsAll(java.util.Arrays.asList("学习新单元", "复习", "重点单词", "设置", "意见反馈")));
		assertNull("nothing is due and the network is up: no dialog", dialog());
		// The options button records an OptionsActivity intent; only its target class is checked.
		activity.findViewById(R.id.main_options_btn).performClick();
		assertEquals(OptionsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rankComesFromTheServerForTheStudyCount() throws Exception {
		// two stages done: the count 2 ranks behind the three seeded users
		AppDriver.seedStudy("1_2_0", "1000,2000,0,0,0,0,0,0");
		MainActivity activity = app.startMain();
		assertEquals("当前排名：第4名", ((TextView) activity.findViewById(R.id.main_rank_text)).getText().toString());
		// The server keeps the submitted counts in ranks.tsv. A line ending in a tab and 2 shows
		// that the count sent was the number of nonzero stage times.
		String ranks = new String(Files.readAllBytes(app.server.file("ranks.tsv").toPath()), "UTF-8");
		assertTrue(ranks, ranks.contains("\t2\n"));
	}

	@Test
	public void noRankWhenTheServerIsDown() throws Exception {
		// Stopping the server before the first start makes the rank request fail, so the rank text
		// is expected to show the no-rank message; tear-down closes the server again.
		app.close();
		MainActivity activity = app.startMain();
		assertEquals("暂无排名", ((TextView) activity.findViewById(R.id.main_rank_text)).getText().toString());
	}

	@Test
	public void noNetworkShowsANotice() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the app sees no connection at start. dialog() returns only the
		// latest showing dialog, so the network notice is expected to be the last one shown.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.startMain();
		assertEquals("网络不可用，请检查网络连接", ((TextView) dialog().findViewById(R.id.message)).getText());
		AppDriver.press(R.id.positiveButton);
		assertNull(dialog());
	}

	@Test
	public void dueRecordPromptsAReview() throws Exception {
		long now = System.currentTimeMillis() / 1000;
		// Seeded 301 seconds back, one second past the 300-second first wait, unit 2 of book 0 is
		// due, so the start prompts a review.
		AppDriver.seedStudy("0_2_0", (now - 301) + ",0,0,0,0,0,0,0");
		MainActivity activity = app.startMain();
		// Confirming the prompt starts the list screen with the due records as "learnlist". The
		// static mode is already REVIEW even though the list screen itself is never built.
		AppDriver.press(R.id.positiveButton);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ListSelectActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(ActivityMode.REVIEW, ListSelectActivity.mode);
		List due = (List) intent.getSerializableExtra("learnlist");
		assertEquals(1, due.size());
		assertEquals(2, ((com.jalroza.kyyy.data.StudyRecord) due.get(0)).unit);
	}
}
