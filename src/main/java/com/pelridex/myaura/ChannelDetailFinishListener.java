/*
 * Finishes the channel detail activity passed at construction whenever the attached view is
 * clicked, closing that screen.
 */
package com.pelridex.myaura;

import android.view.View;

final class ChannelDetailFinishListener implements View.OnClickListener {
    final ChannelDetailActivity activity;

    ChannelDetailFinishListener(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
