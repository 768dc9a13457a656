/*
 * Handles a successful follow request for one channel. It marks that channel as followed, switches
 * the activity's join button to the unfollow label and sets the shared networkConnected flag.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class ChannelFollowCallback extends ResponseCallback {
    final ChannelDetailActivity activity;
    private final Channel channel;

    ChannelFollowCallback(ChannelDetailActivity channelDetailActivity, Channel channel) {
        this.activity = channelDetailActivity;
        this.channel = channel;
    }

    public final void onSuccess(JsonResponse challenge) {
        this.channel.setFollowing(true);
        this.activity.joinButton.setText(R.string.unfollow);
        MyAuraApplication.networkConnected = true;
    }
}
