/*
 * Drives the auth result WebView. Page start and page finish show and hide the activity's loading
 * overlay when one exists, and every navigation is intercepted. Auth callback links open a new
 * auth result activity that carries the link, sms links hand off to a messaging app, and anything
 * else is loaded in the same WebView.
 */
package com.pelridex.myaura;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class AuthResultWebViewClient extends WebViewClient {
    final AuthResultActivity activity;

    AuthResultWebViewClient(AuthResultActivity authResultActivity) {
        this.activity = authResultActivity;
    }

    public final void onPageFinished(WebView webView, String paramString) {
        // Image loading is turned on here, once a page has finished, and stays on for later pages
        // in this WebView.
        webView.getSettings().setLoadsImagesAutomatically(true);
        if (this.activity.baseHelper != null) {
            this.activity.baseHelper.hide();
        }
    }

    public final void onPageStarted(WebView webView, String paramString,
                                    Bitmap bitmap) {
        if (this.activity.baseHelper != null) {
            this.activity.baseHelper.show();
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webView,
                                                  String paramString) {
        if (paramString.startsWith("sns://auth")) {
            Intent localIntent = new Intent(this.activity,
                    AuthResultActivity.class);

            localIntent.setData(Uri.parse(paramString));

            this.activity.startActivity(localIntent);
        } else if (paramString.startsWith("sms:")) {
            // Strips the four-character sms: prefix and rebuilds the link with the smsto scheme
            // that SENDTO uses, so sms:12345 becomes smsto:12345.
            Uri uri = Uri.parse("smsto:"
                    + paramString.subSequence(4, paramString.length()));

            Intent localIntent = new Intent("android.intent.action.SENDTO",
                    uri);

            localIntent.putExtra("sms_body", "");
            try {
                this.activity.startActivity(localIntent);
            } catch (ActivityNotFoundException e) {
                Toast
                        .makeText(
                                this.activity,
                                this.activity.getString(R.string.error_no_sms_activity),
                                1000).show();
            }

        } else {

            if (this.activity.baseHelper != null) {
                this.activity.baseHelper.show();
            }
            webView.loadUrl(paramString);
        }

        // Every branch returns true, so the WebView never loads a URL on its own; the last branch
        // loads it explicitly.
        return true;
    }
}
