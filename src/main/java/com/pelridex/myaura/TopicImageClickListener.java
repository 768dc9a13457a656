/*
 * Opens ImageViewActivity for a topic image. It passes photoData when that is set and otherwise
 * the imageUrl given to the constructor.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

final class TopicImageClickListener implements View.OnClickListener {

	final TopicDetailActivity activity;
	
	private String imageUrl;
	
	private byte[] photoData;
	
	public TopicImageClickListener(TopicDetailActivity pActivity, String pImageUrl) {
		super();
		this.activity = pActivity;
		this.imageUrl = pImageUrl;
	}
	
	public final void onClick(final View v) {
		Intent intent = new Intent(activity, ImageViewActivity.class);
		// Only one of the two extras is put into the intent, never both.
		if (photoData != null) {
			intent.putExtra("photoData", photoData);
		} else {
			intent.putExtra("imageUrl", imageUrl);
		}
		TopicDetailActivity.clearActiveTopic(activity);
		activity.startActivity(intent);
	}

}
