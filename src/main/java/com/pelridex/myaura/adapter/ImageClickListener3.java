/*
 * Click handler for a post image. It uses the owning adapter's context to open the full-image
 * screen with the URL in the "imageUrl" extra, then records an analytics event.
 */
package com.pelridex.myaura.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.ImageViewActivity;
import com.pelridex.myaura.util.AnalyticsHelper;

final class ImageClickListener3 implements View.OnClickListener {
	final PoiAdapter2 owner;
	private String imageUrl;

	public ImageClickListener3(PoiAdapter2 poiAdapter, String url) {
		owner = poiAdapter;
		imageUrl = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.context, ImageViewActivity.class);
		intent.putExtra("imageUrl", imageUrl);
		owner.context.startActivity(intent);
		// The cast requires the adapter's context to be an Activity.
		AnalyticsHelper.trackEventLabel((Activity) owner.context,
				"postImage", "image");
	}
}
