/*
 * Response handler bound to one channel: when the request succeeds, that channel is marked as no
 * longer followed.
 */
package com.pelridex.myaura.adapter;

import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class ChannelCallback extends ResponseCallback {
	final ChannelAdapter adapter;
	private final Channel channel;

	ChannelCallback(ChannelAdapter channelAdapter, Channel channel) {
		this.adapter = channelAdapter;
		this.channel = channel;
	}

	@Override
	public void onSuccess(JsonResponse response) {
		channel.setFollowing(false);
	}
}
