/*
 * Opens the group editor of the channel groups activity it was built with each time the attached
 * view is clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class ChannelGroupsCreateListener implements View.OnClickListener {
    final ChannelGroupsActivity activity;

    ChannelGroupsCreateListener(ChannelGroupsActivity channelGroupsActivity) {
        this.activity = channelGroupsActivity;
    }

    public final void onClick(View paramView) {
        this.activity.openGroupEdit();
    }
}
