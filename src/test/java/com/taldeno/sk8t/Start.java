/*
 * Only the main looper's fake clock moves the posted rolls, so idleFor stands in for waiting. The
 * picture comes from drawing the decor view into an ARGB_8888 bitmap and compressing it to PNG.
 */
package com.taldeno.sk8t;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does Android's part under Robolectric. It launches Sk8t, touches the screen once,
 * lets the rolls finish, prints the trick and saves a picture of the screen.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		Sk8t sk8t = Robolectric.buildActivity(Sk8t.class).setup().get();
		long now = SystemClock.uptimeMillis();
		sk8t.findViewById(R.id.Trik).dispatchTouchEvent(
				MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// Three seconds matches the 3000 ms the tests allow for a sequence to stop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Trick: " + ((TextView) sk8t.findViewById(R.id.textView1)).getText());

		View screen = sk8t.getWindow().getDecorView();
		// The decor view's size comes from the layout pass in setup, and createBitmap throws if
		// either side is 0.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		// The NATIVE graphics mode set on the class is what lets draw fill the bitmap with real
		// pixels.
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and FileOutputStream fails if target does
		// not exist.
		File file = new File("target/sk8t.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + file);
	}
}
