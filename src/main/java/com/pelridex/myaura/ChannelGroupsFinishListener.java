/*
 * Finishes the channel groups activity it was built with whenever the attached view is clicked,
 * closing that screen.
 */
package com.pelridex.myaura;

import android.view.View;

final class ChannelGroupsFinishListener implements View.OnClickListener {
    final ChannelGroupsActivity activity;

    ChannelGroupsFinishListener(ChannelGroupsActivity channelGroupsActivity) {
        this.activity = channelGroupsActivity;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
