/*
 * Opens the full image viewer for one tweet image URL and logs a postImage event.
 */
package com.pelridex.myaura.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.ImageViewActivity;
import com.pelridex.myaura.util.AnalyticsHelper;

final class ImageClickListener2 implements android.view.View.OnClickListener {

	  private String imageUrl;
	  
	  final TweetAdapter2 adapter;
	  
	  public ImageClickListener2(TweetAdapter2 adapter, String imageUrl) {
		this.adapter = adapter;
	    this.imageUrl = imageUrl;
	  }
	  public void onClick(View v) {
	    Intent intent = new Intent(adapter.context, 
	    		ImageViewActivity.class);
	    intent.putExtra("imageUrl", imageUrl);
	    adapter.context.startActivity(intent);
	    // Casts the adapter's context to Activity, so TweetAdapter2 must be built with an Activity
	    // or this click throws ClassCastException after the viewer has already been started.
	    AnalyticsHelper.trackEventLabel((Activity)adapter.context,
	      "postImage", "image");
	  }
	}
