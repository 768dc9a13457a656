/*
 * Lets the user compose a post about a place, with text, emotion tags, an optional photo and a
 * choice of social networks, and sends it to the createPOIActivity endpoint. onCreate reads the
 * place from the Intent and the network list from a saved file, wires the helper listener classes,
 * and builds one toggle per network. Photos arrive through onActivityResult, are decoded and
 * scaled, pass through ImageEffectActivity on newer devices, and end as JPEG bytes in photoData.
 * submitPost joins the chosen networks, attaches photoData if present and hands the request to
 * RequestManager.
 */
package com.pelridex.myaura;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.config.SnsSettings;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.EmojiHelper;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.view.EmotionSelectListener;
import com.pelridex.myaura.view.EmotionView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.holoeverywhere.app.AlertDialog;

public class PoiTweetPostActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
	private Poi poi;
	private ArrayList<Sns> snsList = new ArrayList<Sns>();
	/**
	 * Source keys of the networks to post to, filled while the buttons are built and then kept in
	 * step with the toggles by onCheckedChanged.
	 */
	private Set<String> selectedSources = new HashSet<String>();
	/**
	 * Matches brace-wrapped tokens without whitespace, lazily, so "{a}{b}" yields two matches
	 * rather than one.
	 */
	private Pattern mentionPattern;
	
	private LinearLayout snsButtonContainer;
	TextView contentInput;
	TextView numberInput;
	ImageView photoView;
	AlertDialog photoDialog;
	EmotionView emotionView;
	InputMethodManager inputMethodManager;
	private TextWatcher textWatcher;
	private EmotionSelectListener emotionListener;
	Uri tempPhotoUri;

	private Bitmap photoBitmap;
	/**
	 * The bytes that get uploaded; null means no photo is attached, and photoBitmap holds only the
	 * on-screen preview.
	 */
	byte[] photoData;
	
	private void setPhoto(Bitmap bmp) {
		// Quality level comes from the user's setting, unless auto quality is on, in which case
		// Wi-Fi gives level 0 and any other connection gives level 2.
		int photoSize = MyAuraApplication.settings.isAutoImageQuality() ? (getSessionManager().isWifiConnected() ? 0 : 2) :
				MyAuraApplication.settings.getImageQualityLevel();		
		photoData = ImageUtils.compressJpegWithLevel(bmp, photoSize);
		// Builds a small preview at bound 50 with zero rotation, the same bound and rotation
		// parameters that loadLargePhoto passes.
		photoBitmap = ImageUtils.scaleBitmap(bmp, 50, 0);
		
		photoView.setImageBitmap(photoBitmap);
		photoView.setVisibility(View.VISIBLE);
		
		// The source bitmap is recycled once its bytes and preview exist, so callers must not draw
		// or reuse the bitmap they passed in.
		if (!bmp.isRecycled()) {
			bmp.recycle();
		}
	}
	
	private void createSnsButtons() {
		
		snsButtonContainer = (LinearLayout)findViewById(R.id.sns_list);

		String token = MyAuraApplication.getSessionToken();
		
		int viewSize = 0, iconSize = 0;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Button sizes scale with the display, e.g. a scaledDensity of 2.0 gives 30 * 2.0 = 60
		// pixels per side.
		float density = dm.scaledDensity;
		viewSize = (int)(30 * density);
		iconSize = (int)(30 * density);

		for (Sns sns : snsList) {
			ToggleButton btn = new ToggleButton(this);
			
			int badge = ImageUtils.getNetworkBadge(sns.getSource());
				
			// A network starts checked only when its source string occurs in the session token,
			// which is also the test onCheckedChanged uses.
			if (token.indexOf(sns.getSource()) != -1) {
				// setChecked runs before the listener is attached, so this initial state does not
				// call onCheckedChanged, and the source is added to selectedSources directly.
				btn.setChecked(true);
				selectedSources.add(sns.getSource());
			}
				
			Resources res = getResources();
			Drawable[] images = new Drawable[2];
				
			btn.setText("");
			btn.setTextOn("");
			btn.setTextOff("");
			// The tag carries the source key, which onCheckedChanged and the result handler for
			// request 1991 use to map a button back to its network.
			btn.setTag(sns.getSource());
			btn.setOnCheckedChangeListener(this);
			images[0] = res.getDrawable(android.R.color.transparent);
			images[1] = res.getDrawable(badge);
			LayerDrawable bgImage = new LayerDrawable(images);
			btn.setBackgroundDrawable(bgImage);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(viewSize, iconSize);
			lp.setMargins(5, 0, 5, 0);
			snsButtonContainer.addView(btn, lp);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String source = (String)buttonView.getTag();
		if (isChecked) {
			String token = MyAuraApplication.getSessionToken();
			
			// An unbound network is unchecked again at once. That second change runs this method
			// with isChecked false, and removing a source that was never added does nothing.
			if (token.indexOf(source) == -1) {
				buttonView.setChecked(false);
				getSessionManager().showErrorDialog(source, "该社区还未绑定，是否绑定？");
			}
			else {
				selectedSources.add(source);
			}
		}
		else {
			selectedSources.remove(source);
		}
	}

	void showKeyboard() {
		emotionView.hide();
		inputMethodManager.showSoftInput(contentInput, 0);
	}

	// Asks before removing the attached photo
	void confirmDeletePhoto() {
		// Nothing is asked when no photo bytes are attached.
		if (photoData != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(2131558545);
			builder.setMessage(2131558771);
			builder.setPositiveButton(2131558490, new PoiTweetPostConfirmListener(this));
			builder.setNegativeButton(2131558504, new PoiTweetPostDismissListener(this));
			builder.show();
		}
	}

	void clearPhoto() {
		// Only the preview and photoData are reset; photoBitmap still refers to the last bitmap.
		photoView.setImageResource(2130837627);
		photoData = null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poi_tweet_post);

		TextView tv = (TextView)findViewById(R.id.title_name);
		tv.setText(R.string.new_info);
		ImageButton ibtn = (ImageButton) findViewById(R.id.close_btn);
		ibtn.setVisibility(View.VISIBLE);
		ibtn.setOnClickListener(new PoiTweetPostCloseListener(this));
		
		Button btn = (Button)findViewById(R.id.send_btn);
		btn.setText(R.string.button_post);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new PoiTweetPostSubmitListener(this));
		
		inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		// The launching Intent must carry a Poi under "poi", because the name lookup below
		// dereferences it.
		poi = (Poi)getIntent().getSerializableExtra("poi");
		textWatcher = new PoiTweetPostCountWatcher(this);
		mentionPattern = Pattern.compile("\\{(\\S+?)\\}");
		
		// The network list must be loaded before createSnsButtons, which iterates over it.
		snsList = (ArrayList<Sns>)getSessionManager().readObjectFromFile("snses.dat");
		
		contentInput = (TextView)findViewById(R.id.content_edittext);
		contentInput.addTextChangedListener(textWatcher);
		contentInput.setOnClickListener(new PoiTweetPostInputClickListener(this));

		numberInput = (TextView)findViewById(R.id.number_edittext);
		
		photoView = (ImageView)findViewById(R.id.photo_view);
		photoView.setOnClickListener(new PoiTweetPostMenuListener(this));

		findViewById(R.id.delete_photo_btn).setOnClickListener(new PoiTweetPostDiscardListener(this));
	
		String options[] = {
				getString(R.string.selphoto), getString(R.string.takephoto), getString(R.string.imageeffect)
		};
		
		String photoPath = Environment.getExternalStorageDirectory() + "/MyShine/temp.jpg";
		// Fixed file that request 101 later reads back through tempPhotoUri.
		tempPhotoUri = Uri.fromFile(new File(photoPath));
		
		photoDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.Theme_Sherlock_Light)).setTitle(R.string.postphoto).
				setItems(options, new PoiTweetPostPhotoOptionListener(this)).create();
		
		tv = (TextView)findViewById(R.id.poi_name);
		tv.setText(poi.getName());

		ImageView emotionTrigger = (ImageView)findViewById(R.id.add_emotion);
		
		emotionView = (EmotionView)findViewById(R.id.emotion_container); 
		emotionView.hideHeader();
		emotionListener = new PoiTweetPostSpanCallback(this);
		emotionView.setListener(emotionListener);
		emotionTrigger.setOnClickListener(new PoiTweetPostEmojiToggleListener(this));

		createSnsButtons();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (resultCode == RESULT_OK) {
			// Checking the matching button runs onCheckedChanged, which adds the source only if
			// the session token now contains it.
			if (requestCode == 1991) {
				String source = intent.getStringExtra("source");
				if (!TextUtils.isEmpty(source)) {
					int childCount = snsButtonContainer.getChildCount();
					for (int i = 0; i < childCount; i++) {
						ToggleButton iconButton = (ToggleButton)snsButtonContainer.getChildAt(i);
						if (iconButton.getTag().equals(source)) {
							iconButton.setChecked(true);
							break;
						}
					}		
				}
			}
			else if (requestCode == 102) {
				try {
					Uri imageUri = intent.getData();
					String path = "";
					// A file URI gives its path directly; any other URI is resolved through the
					// MediaStore DATA column of the first row.
					if ("file".equals(imageUri.getScheme())) {
						path = imageUri.getPath();
					}
					else {
						ContentResolver cr = getContentResolver();
						Cursor cursor = cr.query(imageUri, null, null, null, null);
						cursor.moveToFirst();
						if (cursor != null) {
						   path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
						}
					}
					
					getSessionManager();
					// GIF files skip decoding and scaling, so their file bytes are uploaded
					// unchanged.
					if (AppHelper.isGifFile(path)) {
						loadThumbnail(path);
					}
					else {
						loadLargePhoto(path);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if (requestCode == 101) {
				try {
					String path = tempPhotoUri.getPath();
					getSessionManager();
					if (AppHelper.isGifFile(path)) {
						loadThumbnail(path);
					}
					else {
						loadLargePhoto(path);
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if (requestCode == 103) {
				// When the edit screen returns a different bitmap, the old preview is recycled and
				// its bytes dropped; the returned one is then compressed by setPhoto.
				if (photoBitmap != ImageEffectActivity.sharedBitmap) {
					photoData = null;
					if (photoBitmap != null && !photoBitmap.isRecycled()) {
						photoBitmap.recycle();
					}
				}
				
				photoBitmap = ImageEffectActivity.sharedBitmap;
				// Clearing the static field keeps ImageEffectActivity from holding the bitmap
				// after it has been handed back.
				ImageEffectActivity.sharedBitmap = null;
				setPhoto(photoBitmap);
			}
		}
	}
	
	private void loadThumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.outWidth = 100;
	    options.outHeight = 100;
		photoBitmap = BitmapFactory.decodeFile(path, options);

		File f = new File(path);
		// The upload bytes are the raw file, not a re-encoded copy of the decoded bitmap.
		photoData = ImageUtils.readFileBytes(f);
		
		photoView.setImageBitmap(photoBitmap);
		photoView.setVisibility(View.VISIBLE);
		
		System.gc();
	
	}

	private void loadLargePhoto(String path) {
		try {
			float rotation = ImageUtils.getExifRotation(path);
			int photoSize = MyAuraApplication.settings.isAutoImageQuality() ? (getSessionManager().isWifiConnected() ? 0 : 2) :
					MyAuraApplication.settings.getImageQualityLevel();
			// The size table entry for the quality level is capped at 1024, e.g. an entry of 1600
			// becomes 1024 while 800 stays 800.
			int maxBound = SnsSettings.imageSizes[photoSize];
			maxBound = maxBound > 1024 ? 1024 : maxBound;
			
			BitmapFactory.Options options = ImageUtils.readFileOptions(path, maxBound, maxBound);
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			// The decoded bitmap is scaled to the bound and rotated by the EXIF angle read above.
			photoBitmap = ImageUtils.scaleBitmap(bitmap, maxBound, rotation);
			
			// The intermediate bitmap is freed only when scaling produced a new object, since
			// recycling the returned one would break the preview.
			if (bitmap != null && bitmap != photoBitmap) {
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
					
					System.gc();
				}
			}
					
			// Below API 11 the photo is used as is; otherwise it goes to ImageEffectActivity
			// through the static field, and the result comes back as request 103.
			if (Build.VERSION.SDK_INT < 11) {
				setPhoto(photoBitmap);
			}
			else {
				ImageEffectActivity.sharedBitmap = photoBitmap;
				Intent intent = new Intent(this, ImageEffectActivity.class);
				startActivityForResult(intent, 103);
			}		
		}
		catch (Exception e) {
			showToast(R.string.image_parse_error);
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		if (emotionView.isShown()) {
			emotionView.hide();
		}
		else {
			super.onBackPressed();
		}
	}

	protected final void submitPost() {
		String number = numberInput.getText().toString();
		int bonus = 0;
		if (number.length() > 0) {
			try {
				bonus = Integer.valueOf(number);
				// A negative number stops the post with a toast, while text that fails to parse
				// leaves bonus at 0 and the post continues.
				if (bonus < 0) {
					showToast(R.string.wrong_number);				
					return;
				}
			}
			catch (Exception e) {
			
			}
		}
		
		inputMethodManager.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
		String content = contentInput.getText().toString();

		if (TextUtils.isEmpty(content)) {
			showToast(R.string.empty_content);
		} else {

			String tmpContent = EmojiHelper.replaceTagsWithEmoji(content);

			String sources = "";
			for (String source : selectedSources) {
				// Each source is prefixed with a comma and the leading one is dropped, e.g. {a, b}
				// gives ",a,b" and then "a,b"; an empty set gives "". HashSet order is not
				// defined, so the order of the keys can vary.
				sources += "," + source;
			}
			sources = sources.length() > 0 ? sources.substring(1): sources;
			
			String userId = MyAuraApplication.userId;
			String poiId = poi.getId();
		
			String targetSources = sources;
			
			byte[] data = photoData;
			// The multipart file method is used only when photo bytes exist, matching the "pic"
			// file added below.
			RequestMethod method = data != null ? RequestMethod.POST_FILE : RequestMethod.POST;
			
			RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraPOI/createPOIActivity"), method);
			request.addParam("myAuraId", userId);
			request.addParam("poiId", poiId);
			request.addParam("targetSources", targetSources);
			request.addParam("content", tmpContent);
			
			if (data != null) {
				com.umeng.common.a_2.d("photoData length", "" + data.length);
				request.addFile("pic", data);
			}

			RequestManager.create(this).execute(request,
					new PoiTweetPostSuccessCallback(this));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (photoDialog != null)
			photoDialog.dismiss();
	}
	
	// Each {tag} emotion counts as two characters
	public final int countChars(Editable s) {
		SpannableString ss = new SpannableString(s);
		// Worked example: "hi{smile}" has length 9 and one match of length 7, so the result is 9 -
		// 7 + 1 * 2 = 4.
		int count = 2;
		int mentionCount = 0;
		int mentionLength = 0;
		
		Matcher m = mentionPattern.matcher(ss);
		while (m.find()) {
			mentionCount++;
			mentionLength += m.group().length();
		}

		return s.length() - mentionLength + mentionCount * count;
	}
}
