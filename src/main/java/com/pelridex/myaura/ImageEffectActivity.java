/*
 * Applies preset image effects to a bitmap handed in through the static sharedBitmap and hands the
 * chosen result back through the same field. onCreate builds the effect list from three parallel
 * resource arrays and schedules a task to run shortly after setup. The image SDK instance is
 * created in onResume and destroyed in onPause, so it exists only while the screen is in front.
 * Ownership of sharedBitmap is tracked by ownsBitmap: onDestroy recycles it only while the
 * activity has not passed it back.
 */
package com.pelridex.myaura;

import android.app.ProgressDialog;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;

import com.pelridex.myaura.view.HorizontalListView;

import us.renbenix.androidsdk.PGImageSDK;
import us.renbenix.androidsdk.PGImageSDK.PGSDKRenderAction;

public class ImageEffectActivity extends BaseActivity {

	/**
	 * The caller and this activity exchange the image through this static field rather than
	 * through the intent.
	 */
	public static Bitmap sharedBitmap;

	private HorizontalListView effectList;
	ImageView previewView;

	Bitmap tempBitmap;
	Bitmap resultBitmap;
	int imageWidth;
	int imageHeight;
	int[] pixels;

	ProgressDialog progressDialog;

	protected int selectedIndex = 0;
	protected String defaultEffect = "Effect=Normal";
	PGSDKRenderAction renderAction = new ImageEffectRenderAction(this);
	Handler handler = new ImageEffectHandler(this);

	/**
	 * Stays true until a result is handed back; while it is true, onDestroy recycles sharedBitmap.
	 */
	private boolean ownsBitmap = true;
	private String sdkKey;

	// Copies the bitmap's size and pixel data into the activity
	static void readPixels(ImageEffectActivity activity, Bitmap bitmap) {
		activity.imageWidth = bitmap.getWidth();
		activity.imageHeight = bitmap.getHeight();
		// Holds one int per pixel, e.g. a 100 by 50 bitmap gives 5000 entries, read with a row
		// stride equal to the image width.
		activity.pixels = new int[activity.imageWidth * activity.imageHeight];
		bitmap.getPixels(activity.pixels, 0, activity.imageWidth, 0, 0, activity.imageWidth, activity.imageHeight);
	}

	final void releasePixels() {
		pixels = null;
	}

	private EffectItem[] buildEffects() {
		String[] codes = getResources().getStringArray(R.array.image_effect_code);
		String[] titles = getResources().getStringArray(R.array.image_effect_name);

		TypedArray icons = getResources().obtainTypedArray(R.array.image_effect_img);

		EffectItem[] effects = new EffectItem[codes.length];
		// The three arrays are read by the same index, so the name and icon arrays must be at
		// least as long as the code array.
		for (int i = 0; i < codes.length; i++) {
			EffectItem effect = new EffectItem(this, (byte) 0);
			effect.code = codes[i];
			effect.title = titles[i];
			effect.icon = icons.getDrawable(i);

			effects[i] = effect;
		}

		return effects;
	}

	protected final void applyResult() {
		if (sharedBitmap == null || sharedBitmap.isRecycled()) {
			showToast(R.string.pointer_exception);
			return;
		}

		// When an effect produced a result, the original is recycled and replaced, so the caller
		// receives the processed bitmap. With no result, the original goes back unchanged.
		if (resultBitmap != null) {
			if (!sharedBitmap.isRecycled()) {
				sharedBitmap.recycle();
			}
			sharedBitmap = resultBitmap;
		}
		setResult(RESULT_OK);

		// The caller now owns sharedBitmap, so onDestroy must not recycle it.
		ownsBitmap = false;

		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_effect);

		Button backButton = (Button) findViewById(R.id.image_effect_back);
		Button doneButton = (Button) findViewById(R.id.image_effect_save);

		backButton.setOnClickListener(new ImageEffectCloseListener(this));
		doneButton.setOnClickListener(new ImageEffectSaveListener(this));

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.processing));
		progressDialog.setCanceledOnTouchOutside(false);

		previewView = (ImageView) findViewById(R.id.image_effect_preview);

		sdkKey = getString(R.string.pg_app_key);

		effectList = (HorizontalListView) findViewById(R.id.image_effect_list);

		if (sharedBitmap == null) {
			finish();
		}

		EffectItem[] effects = buildEffects();
		EffectAdapter adapter = new EffectAdapter(this, this, effects);
		effectList.setAdapter(adapter);

		effectList.setOnItemClickListener(new ImageEffectItemClickListener(this, adapter, effects));

		findViewById(R.id.image_effect_upgrade).setOnClickListener(new ImageEffectUpgradeListener(this));

		// Posted 100 ms later on the main thread's handler, after the views and effect list are
		// set up.
		new Handler().postDelayed(new ImageEffectShowOriginalTask(this), 100);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Working bitmaps are recycled unless one of them has become sharedBitmap, which the
		// caller may still use.
		if (tempBitmap != null && !tempBitmap.isRecycled() && tempBitmap != sharedBitmap) {
			tempBitmap.recycle();
			tempBitmap = null;
		}

		if (resultBitmap != null && !resultBitmap.isRecycled() && resultBitmap != sharedBitmap) {
			resultBitmap.recycle();
			resultBitmap = null;
		}

		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		pixels = null;

		if (ownsBitmap && sharedBitmap != null && !sharedBitmap.isRecycled()) {
			sharedBitmap.recycle();
		}

		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			PGImageSDK.destoryInstance();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// If the SDK cannot start, the screen closes with RESULT_OK and leaves sharedBitmap
			// unrecycled for the caller.
			PGImageSDK.createInstance(this, sdkKey, null);
		} catch (Exception e) {
			this.setResult(RESULT_OK);
			ownsBitmap = false;
			finish();
		}
	}
}
