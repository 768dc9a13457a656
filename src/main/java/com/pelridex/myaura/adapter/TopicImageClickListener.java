/*
 * Opens ImageViewActivity for a topic thumbnail, passing the original-size image URL as the
 * "imageUrl" extra, and starts it from the owning TopicAdapter's context.
 */
package com.pelridex.myaura.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelridex.myaura.ImageViewActivity;

final class TopicImageClickListener implements OnClickListener {
	private String imageUrl;
	final TopicAdapter adapter;
    
	public TopicImageClickListener(TopicAdapter adapter, String imageUrl){
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ImageViewActivity.class);
		intent.putExtra("imageUrl", this.imageUrl);
		adapter.context.startActivity(intent);
	}

}
