/*
 * Opens the full-size image viewer for a comment's attachment, carrying either the raw image bytes
 * or the original URL. Each constructor sets only one of the two, and onClick tells the adapter's
 * CommentListener first, then starts ImageViewActivity from the adapter's context.
 */
package com.pelridex.myaura.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.pelridex.myaura.ImageViewActivity;

final class CommentImageClickListener implements OnClickListener {
	private String imageUrl;
	private byte[] imageData;
	final CommentAdapter adapter;
    
	public CommentImageClickListener(CommentAdapter adapter, String imageUrl){
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}
	
	public CommentImageClickListener(CommentAdapter adapter, byte[] imageData){
		this.adapter = adapter;
		this.imageData = imageData;
	}
	@Override
	public void onClick(View v) {
		adapter.listener.onUserClick();
		Intent intent = new Intent(adapter.context, ImageViewActivity.class);
		// Bytes win when set; otherwise the URL is sent under "imageUrl" as it is.
		if (this.imageData != null){
			intent.putExtra("photoData", this.imageData);
		}else{
			intent.putExtra("imageUrl", this.imageUrl);
		}
		adapter.context.startActivity(intent);
	}

}
