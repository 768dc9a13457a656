/*
 * Links a two-state tab control to the channel detail pager. Checked scrolls smoothly to page 1
 * and unchecked scrolls back to page 0, which the adapter maps to groups and topics when both are
 * shown.
 */
package com.pelridex.myaura;

import android.widget.CompoundButton;

final class ChannelTabCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChannelDetailActivity activity;

    ChannelTabCheckListener(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            this.activity.pager.setCurrentItem(1, true);
        } else {
            this.activity.pager.setCurrentItem(0, true);
        }
    }
}
