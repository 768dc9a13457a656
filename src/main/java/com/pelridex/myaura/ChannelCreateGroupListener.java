/*
 * On click, records a create_group analytics event for the channel detail activity and then opens
 * its group editor, so the event is sent before the screen opens.
 */
package com.pelridex.myaura;

import android.view.View;

import com.pelridex.myaura.util.AnalyticsHelper;

final class ChannelCreateGroupListener implements View.OnClickListener {
    final ChannelDetailActivity activity;

    ChannelCreateGroupListener(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    public final void onClick(View paramView) {
        AnalyticsHelper.trackEvent(this.activity, "create_group");
        this.activity.openGroupEdit();
    }
}
