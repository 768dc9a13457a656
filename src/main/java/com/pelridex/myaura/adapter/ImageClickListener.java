/*
 * Opens the full-screen image viewer for one image URL, passed as the "imageUrl" extra, then logs
 * an analytics event labelled "image" under "postImage".
 */
package com.pelridex.myaura.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.ImageViewActivity;
import com.pelridex.myaura.util.AnalyticsHelper;

final class ImageClickListener implements View.OnClickListener {

	final TweetAdapter adapter;
	private String imageUrl;

	public ImageClickListener(TweetAdapter adapter, String imageUrl) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.getContext(), ImageViewActivity.class);
		intent.putExtra("imageUrl", imageUrl);
		adapter.getContext().startActivity(intent);

		// The cast requires the adapter's context to be an Activity, or this throws after the
		// viewer has already been started.
		AnalyticsHelper.trackEventLabel((Activity) adapter.context, "postImage", "image");
	}

}
