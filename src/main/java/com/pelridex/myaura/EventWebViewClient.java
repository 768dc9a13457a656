/*
 * Ties the page load callbacks of a WebView to PoiEventDetailActivity's loader. The loader is
 * shown when each page starts and hidden when it finishes, so each navigation gets one show and
 * one hide.
 */
package com.pelridex.myaura;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the activity's loader while a news page loads and keeps links inside the web view.
 */
final class EventWebViewClient extends WebViewClient {
  final PoiEventDetailActivity activity;

  EventWebViewClient(PoiEventDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    activity.loader.show();
  }

  @Override
  public final void onPageFinished(WebView view, String url) {
    activity.loader.hide();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Loading the URL in this same view and returning true keeps link navigation here instead of
    // handing it to another app.
    view.loadUrl(url);
    return true;
  }
}
