/*
 * Keeps navigation inside the web view and drives the activity's loading helper. The helper is
 * shown when a page starts or a link is followed and hidden when loading finishes. Each of these
 * calls is skipped when helper is null.
 */
package com.pelridex.myaura;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageClient extends WebViewClient {
	final WebViewActivity activity;
	
	WebPageClient(WebViewActivity pActivity) {
		super();
		this.activity = pActivity;
	}
	
	public final void onPageFinished(WebView view, String url) {
		view.getSettings().setLoadsImagesAutomatically(true);
		if (activity.helper != null) {
			activity.helper.hide();
		}
	}
	
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.helper != null) {
			activity.helper.show();
		}
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (activity.helper != null) {
			activity.helper.show();
		}
		view.loadUrl(url);
		// Returning true after loadUrl keeps the link in this WebView instead of passing it to
		// another app.
		return true;
	}
}
