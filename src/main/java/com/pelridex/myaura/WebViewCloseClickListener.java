/*
 * Click handler that closes the web view screen by finishing its activity.
 */
package com.pelridex.myaura;

import android.view.View;

final class WebViewCloseClickListener implements View.OnClickListener {
    final WebViewActivity activity;

	WebViewCloseClickListener(WebViewActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
