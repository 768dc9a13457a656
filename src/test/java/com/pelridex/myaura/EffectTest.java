/*
 * Drives two screens under Robolectric. The effect screen takes its input from the static
 * ImageEffectActivity.sharedBitmap, shows it, and renders the effect picked from a horizontal
 * strip while a progress dialog is up. On save it finishes with RESULT_OK, puts the rendered
 * bitmap back into that same static field and recycles the input, so the test sets the field
 * before building the screen and clears it at the end. The demo test checks MainActivity's
 * launcher entry and menu, then follows its button to FBORenderActivity, which reads a picture
 * from external storage and writes new_sdk_img.jpg beside it.
 */
package com.pelridex.myaura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.pelridex.myaura.view.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;

import us.renbenix.activity.FBORenderActivity;
import us.renbenix.activity.MainActivity;
import us.renbenix.androidsdk.PGGLSurfaceView;
import us.renbenix.androidsdk.PGImageSDK;

@RunWith(RobolectricTestRunner.class)
public class EffectTest {

	@Test
	public void pickedEffectIsRenderedShownAndReturned() {
		// Six distinct colours in a 3 by 2 ARGB_8888 bitmap, so the later sameAs checks tell
		// images apart by pixel content.
		Bitmap photo = Bitmap.createBitmap(new int[] { Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK, Color.YELLOW }, 3, 2,
				Bitmap.Config.ARGB_8888);
		// Set before the activity is built because the screen reads it during setup; the preview
		// check below expects this very object, not a copy.
		ImageEffectActivity.sharedBitmap = photo;
		ImageEffectActivity effect = Robolectric.buildActivity(ImageEffectActivity.class).setup().get();
		// Advancing the main looper by 200 ms lets delayed work posted during setup run before the
		// preview and strip are inspected.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		ImageView preview = effect.findViewById(R.id.image_effect_preview);
		assertSame(photo, ((BitmapDrawable) preview.getDrawable()).getBitmap());

		HorizontalListView strip = effect.findViewById(R.id.image_effect_list);
		// Four effect entries; index 1 is the one labelled Sketch, clicked next with position 1
		// and id 1.
		assertEquals(4, strip.getChildCount());
		assertTrue(TestApp.text(strip.getChildAt(1)).contains("Sketch"));
		strip.performItemClick(strip.getChildAt(1), 1, 1);
		// The dialog is already showing when the click returns and goes away only after the queued
		// main-looper work has run.
		assertTrue(effect.progressDialog.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(effect.progressDialog.isShowing());
		Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
		// The rendered result is a new Bitmap object, yet it holds the same pixels as the input,
		// as the next check confirms.
		assertNotSame(photo, shown);
		// The SDK stand-in draws no effect: the rendered image is the input's pixels.
		assertTrue(shown.sameAs(photo));

		// Upgrade asks through an AlertDialog; confirming it starts an ACTION_VIEW activity once
		// the looper idles.
		effect.findViewById(R.id.image_effect_upgrade).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Intent.ACTION_VIEW, shadowOf(effect).getNextStartedActivity().getAction());

		// Save closes the screen with RESULT_OK, hands back the rendered bitmap through the static
		// field and recycles the original input.
		effect.findViewById(R.id.image_effect_save).performClick();
		assertTrue(effect.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(effect).getResultCode());
		assertSame(shown, ImageEffectActivity.sharedBitmap);
		assertTrue(photo.isRecycled());
		// Cleared so no later test starts with this bitmap left in the shared static field.
		ImageEffectActivity.sharedBitmap = null;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void demoMainScreenStartsTheRenderScreen() throws Exception {
		// Launcher intent limited to this package; the loop collects each match as "class label;"
		// so a failed assertion prints every launcher found.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.pelridex.myaura");
		String launchers = "";
		for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0)) {
			launchers += info.activityInfo.name + " " + info.loadLabel(RuntimeEnvironment.getApplication().getPackageManager()) + ";";
		}
		assertTrue(launchers, launchers.contains(MainActivity.class.getName() + " Effect SDK demo;"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
		// RoboMenu lets the options menu be built without a real window; its first item must read
		// Settings.
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.getItem(0).getTitle());
		// button_1 comes from the SDK's own resources; clicking it only records the started
		// intent, which is checked and then reused to build the render screen.
		main.findViewById(us.renbenix.androidsdk.R.id.button_1).performClick();
		Intent render = shadowOf(main).getNextStartedActivity();
		assertEquals(FBORenderActivity.class.getName(), render.getComponent().getClassName());

		// The demo renders the picture on the device's shared storage (/sdcard) into new_sdk_img.jpg there.
		File sdcard = Environment.getExternalStorageDirectory();
		// Makes sure the storage directory exists before the input picture is written there.
		sdcard.mkdirs();
		// A 40 by 30 input, so the output's size can be matched against it after rendering.
		Bitmap car = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		car.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(new File(sdcard, "demo_car.jpg"))) {
			car.compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		// Building from the recorded intent runs the render screen's setup; idling the looper
		// afterwards lets the render finish and write its output.
		ActivityController<FBORenderActivity> fbo = Robolectric.buildActivity(FBORenderActivity.class, render).setup();
		assertTrue(fbo.get().findViewById(us.renbenix.androidsdk.R.id.mSurfaceView) instanceof PGGLSurfaceView);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(PGImageSDK.getCurrentInstance());
		// The native graphics mode on this test makes JPEG encoding and decoding carry real pixels
		// and sizes, so the decoded width and height reflect what was written.
		Bitmap made = BitmapFactory.decodeFile(new File(sdcard, "new_sdk_img.jpg").getPath());
		assertEquals(40, made.getWidth());
		assertEquals(30, made.getHeight());
		// Pausing the render screen releases the SDK's current instance, which was present while
		// it was resumed.
		fbo.pause();
		assertNull(PGImageSDK.getCurrentInstance());

		// A picture picked from the start screen is rendered in place of the demo file.
		File picked = new File(sdcard, "picked.jpg");
		try (FileOutputStream out = new FileOutputStream(picked)) {
			Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, out);
		}
		// Simulates a picker returning RESULT_OK with a file Uri under request code 0;
		// MainActivity answers by starting the render screen again.
		shadowOf(main).callOnActivityResult(0, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Robolectric.buildActivity(FBORenderActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Width 20 rather than 40 shows that the picked file, not the demo file, was rendered.
		assertEquals(20, BitmapFactory.decodeFile(new File(sdcard, "new_sdk_img.jpg").getPath()).getWidth());
	}
}
