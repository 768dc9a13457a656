/*
 * Static helper that hands a URL to whichever app handles ACTION_VIEW.
 */
package com.pelridex.myaura.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web link (a profile's link URL) in the browser.
 */
public final class LinkHelper {

	private LinkHelper() {
	}

	/**
	 * An empty url opens nothing.
	 */
	public static void open(String url, Context context) {
		if (url == null || url.length() == 0) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets a context that is not an activity, such as the application, start the
		// activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
