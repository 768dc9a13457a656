/*
 * Opens ImageViewActivity for a tweet or quoted-tweet image with its original URL, then records a
 * "postImage"/"image" analytics event. The activity is started from the ArrayAdapter's context,
 * and the event is sent with the adapter's context field cast to Activity.
 */
package com.pelridex.myaura.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelridex.myaura.ImageViewActivity;
import com.pelridex.myaura.util.AnalyticsHelper;

final class TweetImageClickListener implements OnClickListener {
	private String imageUrl;
	final TweetAdapter3 adapter;
    
	public TweetImageClickListener(TweetAdapter3 adapter, String imageUrl){
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.getContext(), ImageViewActivity.class);
		intent.putExtra("imageUrl", imageUrl);
		this.adapter.getContext().startActivity(intent);
		
		// The cast requires TweetAdapter3 to be built with an Activity context; the event is
		// logged only after the viewer has been started.
		Activity activity = (Activity)adapter.context;
		AnalyticsHelper.trackEventLabel(activity, "postImage", "image");
	}

}
