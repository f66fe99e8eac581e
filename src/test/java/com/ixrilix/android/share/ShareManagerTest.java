/*
 * Robolectric tests of ShareManager and its platform adapters. Each share builds a link map,
 * checks it with ACShare.checkSnsInfo, and shares it from a bare host Activity. The listener turns
 * callbacks into "start <id>" and "finish <ok> <id> <message>" strings. WeChat and QQ results are
 * read from the static request lists in WXAPIFactory and Tencent, and the mail and SMS results
 * from started intents. The static lists and the install flag are reset around each test.
 */
package com.ixrilix.android.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixrilix.android.share.listener.IxrilixSnsShareListener;
import com.jalroza.kyyy.AppDriver;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
	AppDriver app;
	Activity host;
	/**
	 * A share that runs to its end adds a start entry and then a finish entry, which is why
	 * awaitFinish waits for two entries.
	 */
	final List<String> events = new ArrayList<String>();
	final IxrilixSnsShareListener listener = new IxrilixSnsShareListener() {
		public void oAuthStart() {
		}

		public void oAuthFinish(boolean status, String snsId, String uid, int tokenExpireTime, String snsType) {
		}

		public void shareFinish(boolean status, String snsId, String message) {
			events.add("finish " + status + " " + snsId + " " + message);
		}

		public void shareStart(String snsId, boolean started) {
			events.add("start " + snsId);
		}
	};

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// The captured request lists are static, so they are cleared here to let each test count
		// its own requests from zero.
		WXAPIFactory.sent.clear();
		Tencent.sent.clear();
	}

	@After
	public void tearDown() {
		// Static flag; reset here so that a WeChat test does not make the next test's share look
		// installed.
		WXAPIFactory.appInstalled = false;
		app.close();
	}

	/**
	 * An html link share for the given platform id; tests change or remove single entries to reach
	 * each failure path.
	 */
	HashMap<String, String> link(String snsId) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("SNSID", snsId);
		map.put("AppKey", "demo");
		map.put("type", "html");
		map.put("title", "Word");
		map.put("text", "abandon: to leave");
		map.put("url", app.server.base() + "/files/landing.html");
		map.put("thumbnail", app.server.base() + "/img/icon.png");
		return map;
	}

	boolean share(HashMap<String, String> map) {
		// Returns ShareManager's boolean; the last test shows it is false for the unknown id "5".
		return ShareManager.getInstance().setShareListener(listener).share(ACShare.checkSnsInfo(map), host);
	}

	void awaitFinish() throws Exception {
		// Counts all entries, so a second share in one test must clear events first, as the QQ
		// test does.
		AppDriver.await(() -> events.size() >= 2);
	}

	@Test
	public void wechatFriendAndMomentsGetOneRequestEach() throws Exception {
		WXAPIFactory.appInstalled = true;
		assertTrue(share(link("1")));
		AppDriver.await(() -> WXAPIFactory.sent.size() >= 1);
		assertTrue(share(link("2")));
		AppDriver.await(() -> WXAPIFactory.sent.size() >= 2);
		SendMessageToWX.Req friend = WXAPIFactory.sent.get(0);
		SendMessageToWX.Req moments = WXAPIFactory.sent.get(1);
		// Id "1" sends scene 0 and id "2" sends scene 1; each share is a separate request.
		assertEquals(0, friend.scene);
		assertEquals(1, moments.scene);
		assertEquals(app.server.base() + "/files/landing.html", ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
		assertEquals("Word", friend.message.title);
		assertEquals("abandon: to leave", friend.message.description);
		// The thumbnail must be loaded and hold between 1 and 20480 bytes.
		assertTrue(friend.message.thumbData.length > 0 && friend.message.thumbData.length <= 20 * 1024);
		// Only start entries are recorded; a WeChat send adds no finish entry here.
		assertEquals(java.util.Arrays.asList("start 1", "start 2"), events);
	}

	@Test
	public void wechatNotInstalledFailsAndSendsNothing() throws Exception {
		assertTrue(share(link("1")));
		awaitFinish();
		// The extra wait shows that no further entries follow the finish entry.
		Thread.sleep(300);
		assertEquals(java.util.Arrays.asList("start 1", "finish false 1 未安装微信APP"), events);
		assertTrue(WXAPIFactory.sent.isEmpty());
	}

	@Test
	public void aThumbnailThatFailsToLoadEndsTheShare() throws Exception {
		WXAPIFactory.appInstalled = true;
		HashMap<String, String> map = link("1");
		// A thumbnail path the server does not have; the share ends with the read-failure message
		// and sends nothing.
		map.put("thumbnail", app.server.base() + "/img/missing.png");
		share(map);
		awaitFinish();
		assertEquals("finish false 1 read image fail", events.get(1));
		assertTrue(WXAPIFactory.sent.isEmpty());
	}

	@Test
	public void anAdapterWithNoMapFails() throws Exception {
		// Both adapters are built with a null map; they report failure under ids "7" and "8"
		// without any send.
		com.ixrilix.android.share.adapter.IxrilixBaseAdapter[] adapters = {
				new com.ixrilix.android.share.adapter.sdk.MailAdapter(host, null),
				new com.ixrilix.android.share.adapter.sdk.MessageAdapter(host, null) };
		for (com.ixrilix.android.share.adapter.IxrilixBaseAdapter adapter : adapters) {
			adapter.setAdapterShareListener(ShareManager.getInstance().setShareListener(listener));
			adapter.startShare();
		}
		awaitFinish();
		assertEquals(java.util.Arrays.asList("finish false 7 snsInfoMap is null", "finish false 8 snsInfoMap is null"), events);
	}

	@Test
	public void momentsAudioWithoutThumbnailFails() throws Exception {
		WXAPIFactory.appInstalled = true;
		HashMap<String, String> map = link("2");
		// An audio share to id "2" without a thumbnail fails with a message containing the
		// expected text.
		map.put("type", "audio");
		map.remove("thumbnail");
		share(map);
		awaitFinish();
		assertTrue(events.get(1), events.get(1).startsWith("finish false 2 ") && events.get(1).contains("缩略图不能为空"));
	}

	@Test
	public void qqFriendAndQzoneShareTheLink() throws Exception {
		share(link("3"));
		awaitFinish();
		assertEquals("finish true 3 succeed", events.get(1));
		// Cleared so that awaitFinish waits for the second share's own two entries.
		events.clear();
		share(link("4"));
		awaitFinish();
		assertEquals("finish true 4 succeed", events.get(1));
		assertEquals(2, Tencent.sent.size());
		Bundle qzone = Tencent.sent.get(1);
		assertEquals(app.server.base() + "/files/landing.html", qzone.getString("targetUrl"));
	}

	@Test
	public void aQqPictureThatArrivesAfterItsTimeoutIsNotShared() throws Exception {
		android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
		// Makes the QQ package appear installed to the shadow package manager.
		qq.packageName = "com.tencent.mobileqq";
		qq.applicationInfo = new android.content.pm.ApplicationInfo();
		qq.applicationInfo.packageName = qq.packageName;
		shadowOf(host.getPackageManager()).installPackage(qq);
		// The icon bytes are read up front, so they can be sent late.
		byte[] png = new java.net.URL(app.server.base() + "/img/icon.png").openStream().readAllBytes();
		// Port 0 picks a free port. This server accepts the picture request but answers only after
		// the loader has already given up.
		try (java.net.ServerSocket slow = new java.net.ServerSocket(0)) {
			HashMap<String, String> map = link("3");
			map.put("type", "img");
			map.put("url", "http://127.0.0.1:" + slow.getLocalPort() + "/icon.png");
			share(map);
			try (java.net.Socket client = slow.accept()) {
				java.io.BufferedReader request = new java.io.BufferedReader(new java.io.InputStreamReader(client.getInputStream()));
				// Reads the request headers until the blank line, so the answer comes only after a
				// complete request.
				while (!request.readLine().isEmpty())
					;
				// the loader's timeout runs 7 s of real time; then its failure is awaited
				Thread.sleep(7000);
				awaitFinish();
				assertEquals("finish false 3 read image fail", events.get(1));
				// The late answer; the share must already have failed by now.
				client.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Length: " + png.length + "\r\n\r\n").getBytes());
				client.getOutputStream().write(png);
			}
		}
		// the loader's thread ends once it has read the late picture
		AppDriver.await(() -> !Thread.getAllStackTraces().values().stream()
				.anyMatch(stack -> java.util.Arrays.toString(stack).contains("QqFriendThumbLoader")));
		AppDriver.idle(100);
		// Still only the two entries, and nothing was sent to QQ.
		assertEquals(2, events.size());
		assertTrue(Tencent.sent.isEmpty());
	}

	@Test
	public void qzoneWithoutAUrlFails() throws Exception {
		HashMap<String, String> map = link("4");
		map.remove("url");
		share(map);
		awaitFinish();
		// Qzone ("4") needs the url entry; without it the share fails and sends nothing.
		assertEquals("finish false 4 url is empty", events.get(1));
		assertTrue(Tencent.sent.isEmpty());
	}

	@Test
	public void mailOpensTheComposerWithTheImage() throws Exception {
		HashMap<String, String> map = link("7");
		map.put("type", "img");
		share(map);
		AppDriver.await(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(host).getNextStartedActivity();
		Intent mail = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("Word", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("abandon: to leave"));
		// The image is attached as a stream whose URI ends with mail_share_img.jpg.
		assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("mail_share_img.jpg"));
	}

	@Test
	public void smsOpensTheComposerAndRefusesBytes() throws Exception {
		share(link("8"));
		// The SMS composer is started synchronously, so no await is needed.
		Intent sms = shadowOf(host).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		// The body joins the title, the text and the URL with single spaces.
		assertEquals("Word abandon: to leave " + app.server.base() + "/files/landing.html", sms.getStringExtra("sms_body"));

		// A raw map, so that a byte[] can be stored under "btye". It is shared directly without
		// checkSnsInfo, and the SMS adapter rejects it as the third entry.
		HashMap map = link("8");
		map.put("type", "img");
		map.put("btye", new byte[] { 1, 2, 3 });
		ShareManager.getInstance().setShareListener(listener).share(map, host);
		AppDriver.await(() -> events.size() >= 3);
		assertEquals("finish false 8 不支持分享二进制图片", events.get(2));
		assertFalse("an unknown platform", share(link("5")));
	}
}
