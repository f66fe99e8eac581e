package com.jalroza.kyyy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jalroza.kyyy.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: MainActivity under Robolectric against the stand-in server, through the
 * splash to the main menu; prints the visible texts and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		AppDriver app = new AppDriver();
		MainActivity activity = app.startMain();
		View root = activity.getWindow().getDecorView();
		System.out.println("Main screen:");
		for (String text : AppDriver.visibleTexts(root))
			System.out.println("  " + text);
		// The decor view is already laid out by startMain. NATIVE graphics mode makes draw()
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, or this constructor throws.
		FileOutputStream out = new FileOutputStream("target/app-start.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/app-start.png");
		app.close();
	}
}
