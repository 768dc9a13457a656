/*
 * Reacts to one image load in ImageViewActivity for a fixed url and options set. It drives the
 * progress bar and falls back to the RGB 565 options after a failure with the scaled options. On
 * success it shows GIF files in the web view and everything else in the image view.
 */
package com.pelridex.myaura;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

final class ImageLoadListener extends SimpleImageLoadingListener {

    final ImageViewActivity activity;
    private final String url;
    private final DisplayImageOptions options;

    ImageLoadListener(ImageViewActivity imageViewActivity, String s, DisplayImageOptions d1) {
        activity=imageViewActivity;
        url=s;
        options=d1;
    }

    @Override
	public final void onLoadingStarted(String imageUri, View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
	public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        activity.progressBar.setVisibility(View.GONE);
        // Retry once with the fallback options before giving up
        if (options == activity.scaledOptions) {
            activity.loadImage(url, activity.rgb565Options);
        }else{
            activity.showToast(R.string.image_error);
        }
    }

    @Override
	public final void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap loadedImage) {
        activity.progressBar.setVisibility(View.GONE);
        // The cached file is looked up by the stored url rather than the imageUri argument, and
        // isGifFile then decides which view shows it.
        File imageFile = MyAuraApplication.getImageLoader().getDiscCache().get(url);
        if (ImageViewActivity.isGifFile(imageFile)) {
            Uri uri = Uri.fromFile(imageFile);
            Log.d("file url", uri.toString());
            activity.isGif = true;
            activity.prepareWebView();
            activity.imageView.setVisibility(View.GONE);
            ImageViewActivity.showInWebView(activity, uri.toString());
        } else {
            activity.webView.setVisibility(View.GONE);
            activity.imageView.setVisibility(View.VISIBLE);
        }
    }

}
