package com.pelridex.myaura;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.b;
import com.nostra13.universalimageloader.core.d;

import java.io.File;

/**
 * Progress and result callbacks for loading one URL with a given set of options.
 */
final class ImageLoadListener implements b {

    final ImageViewActivity activity;
    private final String url;
    private final d options;

    ImageLoadListener(ImageViewActivity imageViewActivity, String s, d d1) {
        activity=imageViewActivity;
        url=s;
        options=d1;
    }

    @Override
	public final void a() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
	public final void b() {
        activity.progressBar.setVisibility(View.GONE);
        // Retry once with the fallback options before giving up
        if (options == activity.scaledOptions) {
            // This is an identity check, so only a load that used scaledOptions is retried and the
            // rgb565 retry cannot loop.
            activity.loadImage(url, activity.rgb565Options);
        }else{
            activity.showToast(R.string.image_error);
        }
    }

    @Override
	public final void c() {
        activity.progressBar.setVisibility(View.GONE);
        File imageFile = MyAuraApplication.getImageLoader().c().a(url);
        // GIF files go to the web view, which can play animation; other images stay in the image
        // view.
        if (ImageViewActivity.isGifFile(imageFile)) {
            Uri uri = Uri.fromFile(imageFile);
            Log.d("file url", uri.toString());
            activity.prepareWebView();
            activity.imageView.setVisibility(View.GONE);
            activity.loadInWebView(uri.toString());
        } else {
            activity.webView.setVisibility(View.GONE);
            activity.imageView.setVisibility(View.VISIBLE);
        }
    }

}
