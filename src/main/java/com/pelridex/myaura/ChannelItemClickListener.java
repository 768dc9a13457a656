/*
 * Toggles membership for the channel stored in the clicked view's tag through the channel detail
 * activity: a followed channel is removed and any other is joined.
 */
package com.pelridex.myaura;

import android.view.View;

import com.pelridex.myaura.bean.Channel;

final class ChannelItemClickListener implements View.OnClickListener {
    final ChannelDetailActivity activity;

    ChannelItemClickListener(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    public final void onClick(View view) {
        // The tag must hold a Channel, or the cast throws.
        Channel channel = (Channel) view.getTag();
        if (channel.isFollowing()) {
            this.activity.removeChannel(channel);
        } else {
            this.activity.joinChannel(channel);
        }
    }
}
