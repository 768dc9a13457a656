/*
 * Handles a successful unfollow request for one channel. It clears that channel's following flag,
 * resets the activity's join button to the follow label and sets the shared networkConnected flag.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ResponseCallback;

final class ChannelUnfollowCallback extends ResponseCallback {
    final ChannelDetailActivity activity;
    private final Channel channel;

    ChannelUnfollowCallback(ChannelDetailActivity channelDetailActivity, Channel channel) {
        this.activity = channelDetailActivity;
        this.channel = channel;
    }

    public final void onSuccess(JsonResponse challenge) {
        this.channel.setFollowing(false);
        this.activity.joinButton.setText(R.string.follow);
        MyAuraApplication.networkConnected = true;
    }
}
