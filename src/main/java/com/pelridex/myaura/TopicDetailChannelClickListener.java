/*
 * Opens the channel detail screen for the Channel held in the clicked view's tag, sent as the
 * channel extra. The topic screen's input panel is closed first.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.bean.Channel;

final class TopicDetailChannelClickListener implements View.OnClickListener{
	final TopicDetailActivity activity;
	
	TopicDetailChannelClickListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The view's tag has to hold a Channel; any other type makes this cast throw.
		Channel channel = (Channel)v.getTag();
		Intent intent = new Intent(activity, ChannelDetailActivity.class);
		intent.putExtra("channel", channel);
		TopicDetailActivity.closeInputPanel(activity);
		activity.startActivity(intent);		
	}

}
