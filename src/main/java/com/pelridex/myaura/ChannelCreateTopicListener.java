/*
 * On click, records a create_topic analytics event and then asks the channel detail activity to
 * open its post screen: tracking first, navigation second.
 */
package com.pelridex.myaura;

import android.view.View;

import com.pelridex.myaura.util.AnalyticsHelper;

final class ChannelCreateTopicListener implements View.OnClickListener {
    final ChannelDetailActivity activity;

    ChannelCreateTopicListener(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    public final void onClick(View view) {
        AnalyticsHelper.trackEvent(this.activity, "create_topic");
        this.activity.openPost();
    }
}
