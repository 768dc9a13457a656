/*
 * Runs the app by hand rather than as a test: main runs the single launch test through JUnitCore
 * and exits 0 on success, 1 on failure. launch reads the seed file, points the app at the seeded
 * server and can store a user ID first. It then walks at most six screens, building each one from
 * the intent the previous screen started and giving it a location fix. show prints each screen's
 * text and, when the screen has been laid out, saves a PNG of it.
 */
package com.pelridex.myaura;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: starts the backend stand-in on 127.0.0.1 (seeded from -Dseed), points the app at
 * it, launches the launcher activity and follows the screens it opens, printing what each one shows
 * and saving a screenshot of each under target/. -Dlaunch.user=ID starts as that stored user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		// The default seed path is relative to the working directory, so the command must run from
		// the project root unless -Dseed is given.
		String seed = System.getProperty("seed", "stubs/server/seed.json");
		TestApp.pointApp(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
		System.out.println("backend stand-in: " + TestApp.url());
		// An empty value leaves the profile preferences untouched, so the app starts with whatever
		// user it already has stored.
		String user = System.getProperty("launch.user", "");
		if (!user.isEmpty()) {
			RuntimeEnvironment.getApplication().getSharedPreferences("profile", 0).edit()
					.putString("Aura_User_ID", user).commit();
		}
		// -Dlaunch names the first activity class. An unknown name makes Class.forName throw
		// before anything is shown.
		Class<?> start = Class.forName(System.getProperty("launch", SplashScreenActivity.class.getName()));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), start);
		// Stops after six screens, or as soon as a screen started no activity.
		for (int screen = 1; intent != null && screen <= 6; screen++) {
			// asSubclass throws ClassCastException if the started component is not an Activity.
			Activity activity = Robolectric.buildActivity(start.asSubclass(Activity.class), intent).setup().get();
			TestApp.settle();
			// The location fix comes after the first settle, so the screen is already created, and
			// the second settle lets work driven by the location finish before printing.
			TestApp.locateAt(31.23, 121.47);
			TestApp.settle();
			show(activity, screen);
			// Started activities come from one application-wide queue in start order. If a screen
			// starts several, the later ones are followed on later loop passes.
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null) {
				start = Class.forName(intent.getComponent().getClassName());
			}
		}
	}

	private static void show(Activity activity, int screen) throws Exception {
		View root = activity.getWindow().getDecorView().getRootView();
		System.out.println("=== screen " + screen + ": " + activity.getClass().getSimpleName());
		System.out.print(TestApp.text(root));
		File dir = new File(System.getProperty("screenshot.dir", "target"));
		dir.mkdirs();
		// A root of zero width or height was never laid out, so only its text is printed.
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			// The class runs in native graphics mode, so drawing the root into this bitmap
			// produces real pixels.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			// For example, the first screen of SplashScreenActivity is written as
			// screen1-SplashScreenActivity.png under the screenshot directory.
			File png = new File(dir, "screen" + screen + "-" + activity.getClass().getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				// PNG is lossless, so the quality argument 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: " + png.getPath());
		}
	}
}
