/*
 * Viewer for a single image, given either as raw bytes or as a URL in the launching intent. Bytes
 * are decoded and shown at once. A URL is loaded into a zoomable view through the shared image
 * loader, and a web view can display the image instead. The title bar menu offers sharing, saving
 * to external storage and showing in the web view. Sharing and opening the cached file read the
 * loader's disc cache for imageUrl, so they need the image to have been downloaded first. Saving
 * prefers the in-memory bytes when present.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.pelridex.myaura.base.VoicePlayer;
import com.pelridex.myaura.view.ItemPopupMenu;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class ImageViewActivity extends BaseActivity {

	ImageViewTouch imageView;
	WebView webView;
	ProgressBar progressBar;

	View headerView;

	/**
	 * Both option sets cache on disc, so share, save and open can find the downloaded file
	 * afterward. The second one also decodes as RGB_565, which uses half the memory per pixel of
	 * ARGB_8888.
	 */
	DisplayImageOptions scaledOptions = new DisplayImageOptions.Builder().cacheOnDisc()
	    .imageScaleType(ImageScaleType.EXACTLY).build();
	DisplayImageOptions rgb565Options = new DisplayImageOptions.Builder().cacheOnDisc()
	    .imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();

	String imageUrl;
	/**
	 * Chooses the file extension used when saving.
	 */
	boolean isGif = false;

	private byte[] photoBytes;
	private Date startTime;
	private boolean fullScreen;

	// Shows the image centered in the web view instead of the zoomable view
	static void showInWebView(ImageViewActivity activity, String url) {
		activity.progressBar.setVisibility(View.GONE);
		// The URL is HTML-escaped before it is placed in the img tag; a null URL is formatted as
		// the text "null".
		String html = String.format(
		    "<html><body style=\"text-align: center; background-color: null; vertical-align: middle;\"><img src = \"%s\" /></body></html>",
		    url == null ? null : TextUtils.htmlEncode(url));
		// The base URL is empty, so the image source must be an absolute URL.
		activity.webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
	}

	void loadImage(String imageUri, DisplayImageOptions options) {
		// Stops any playing audio before the image load starts.
		VoicePlayer.stop();
		ImageView bugImageView = new ImageView(this);
		ViewGroup.LayoutParams bugParams = new ViewGroup.LayoutParams(0, 0);
		bugImageView.setLayoutParams(bugParams);
		imageView.c();

		// The listener receives this request's URI and options along with the load events.
		MyAuraApplication.getImageLoader().displayImage(imageUri, imageView, options,
		    new ImageLoadListener(this, imageUri, options));
	}

	/**
	 * Reports whether the file starts with the GIF signature by reading its first six bytes as
	 * characters and checking the first three case-insensitively. Reads past the end return -1,
	 * which becomes a non-letter character. A missing file returns false.
	 */
	public static boolean isGifFile(File file) {
		try {
			FileInputStream is = new FileInputStream(file);
			String type = "";
			for (int i = 0; i < 6; i++) {
				try {
					type += (char) is.read();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return type.toUpperCase().startsWith("GIF");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}

	static void shareImage(ImageViewActivity activity) {
		// Sharing works only for an image already in the disc cache; otherwise nothing happens.
		File imageFile = MyAuraApplication.getImageLoader().getDiscCache().get(activity.imageUrl);
		if (imageFile != null) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			// The cached file is passed as a file URI with a generic image type, and the chooser
			// lets the user pick the target app.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
			intent.setType("image/*");
			activity.startActivity(Intent.createChooser(intent, activity.getResources().getText(R.string.save_to_album)));
		}
	}

	final void prepareWebView() {
		webView.setVisibility(View.VISIBLE);
	}

	protected final void showCachedImage() {
		File imageFile = MyAuraApplication.getImageLoader().getDiscCache().get(imageUrl);
		// Hands the cached file to the session manager to open; nothing happens when the image is
		// not cached.
		if (imageFile != null) {
			this.getSessionManager().openFile(imageFile);
		}
	}

	protected final void showMenu(View view) {
		ItemPopupMenu itemPopupMenu = new ItemPopupMenu(this);
		itemPopupMenu.setItemSelectListener(new ImageViewMenuListener(this));
		// The ids 0, 1 and 2 are what ImageViewMenuListener receives to tell share, save and web
		// view apart.
		itemPopupMenu.addItem(0, R.string.share_photo);
		itemPopupMenu.addItem(1, R.string.save_to_album);
		itemPopupMenu.addItem(2, R.string.show_in_web);
		itemPopupMenu.show(view);
	}

	protected final void saveImage() {
		InputStream is = null;
		String type = isGif ? "gif" : "jpg";
		// The file name is the activity start time in milliseconds, e.g. a start time of 1000
		// gives MyShine/1000.jpg. Saves made during one viewing therefore share a name.
		String outPath = Environment.getExternalStorageDirectory() + "/MyShine/"
		    + startTime.getTime() + "." + type;
		try {
			// Bytes from the intent take priority over the cached download.
			if (photoBytes != null) {
				is = new ByteArrayInputStream(photoBytes);
			} else {
				// If the image is not cached, opening the stream fails, and the catch below shows
				// the failure toast.
				File imageFile = MyAuraApplication.getImageLoader().getDiscCache().get(imageUrl);
				is = new FileInputStream(imageFile);
			}
			FileOutputStream fos = new FileOutputStream(outPath);
			IoUtils.copyStream(is, fos);
			// Registers the new file with the media scanner so gallery apps can list it.
			MediaScannerConnection.scanFile(this, new String[] { outPath }, null, null);

			is.close();
			fos.close();
			showToast(getString(R.string.save_image_success) + " " + outPath);
		} catch (Exception e) {
			e.printStackTrace();
			showToast(getString(R.string.save_image_failure));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view);

		startTime = new Date();

		TextView title = (TextView) findViewById(R.id.titlebar_text);
		title.setText(R.string.view_image);

		ImageButton backButton = (ImageButton) findViewById(R.id.titlebar_leftbtn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ImageViewCloseListener(this));

		headerView = findViewById(R.id.titlebar);

		ImageButton viewMenu = (ImageButton) findViewById(R.id.titlebar_rightbtn);
		viewMenu.setImageResource(R.drawable.bt_menu);
		viewMenu.setVisibility(View.VISIBLE);
		viewMenu.setOnClickListener(new ImageViewActionListener(this));

		imageUrl = getIntent().getStringExtra("imageUrl");
		photoBytes = getIntent().getByteArrayExtra("photoData");

		fullScreen = getIntent().getBooleanExtra("fullScreen", false);
		if (fullScreen) {
			headerView.setVisibility(View.GONE);
		}

		imageView = (ImageViewTouch) findViewById(R.id.image_view_img);
		imageView.b();
		imageView.a(new ImageViewToggleListener(this));

		progressBar = (ProgressBar) findViewById(R.id.image_view_progress_bar);

		webView = (WebView) findViewById(R.id.image_view_webview);
		webView.setWebViewClient(new ImageViewWebClient(this));

		// Bytes take precedence over a URL. They are decoded synchronously, and the progress bar
		// and web view are hidden.
		if (photoBytes != null) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(photoBytes, 0, photoBytes.length);
			imageView.setImageBitmap(bitmap);
			progressBar.setVisibility(View.GONE);
			webView.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
		} else if (imageUrl != null) {
			Log.i("aa", "url:" + imageUrl);
			loadImage(imageUrl, scaledOptions);
		} else {
			// With neither extra present, the screen stays open and empty with a toast.
			showToast(R.string.does_not_exist);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VoicePlayer.stop();
		// Drops the view's bitmap reference before asking for garbage collection.
		imageView.setImageBitmap(null);
		System.gc();
	}
}
