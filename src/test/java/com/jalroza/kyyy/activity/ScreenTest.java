package com.jalroza.kyyy.activity;

import com.jalroza.kyyy.AppDriver;

import org.junit.After;
import org.junit.Before;

/** Starts the stand-in server for each test (and the app up to its menu, where startsApp). */
abstract class ScreenTest {
	/** Memorising screens opened by a test; closed after it, which stops their network checks. */
	static final java.util.List<org.robolectric.android.controller.ActivityController> opened = new java.util.ArrayList();
	AppDriver app;
	MainActivity main;

	/**
	 * Subclasses return false to skip starting the app, leaving main null.
	 */
	boolean startsApp() {
		return true;
	}

	@Before
	public void setUp() throws Exception {
		app = new AppDriver();
		if (startsApp())
			main = app.startMain();
	}

	@After
	public void tearDown() {
		for (org.robolectric.android.controller.ActivityController screen : opened)
			screen.destroy();
		// The list is static, so it is emptied here; otherwise the next test would destroy these
		// screens again.
		opened.clear();
		app.close();
	}
}
