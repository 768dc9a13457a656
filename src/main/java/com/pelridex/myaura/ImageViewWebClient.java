/*
 * Ties the image viewer's progress bar to page loads in its web view, showing it when a page
 * starts and hiding it when the page finishes.
 */
package com.pelridex.myaura;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ImageViewWebClient extends WebViewClient{

    final ImageViewActivity activity;

    ImageViewWebClient(ImageViewActivity imageViewActivity) {
        activity=imageViewActivity;
    }

	@Override
	public final void onPageFinished(WebView view, String url) {
		// The bar is checked for null in both callbacks, so a missing bar only skips the update.
		if(activity.progressBar!=null){
			activity.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if(activity.progressBar!=null){
			activity.progressBar.setVisibility(View.VISIBLE);
		}
	}

}
