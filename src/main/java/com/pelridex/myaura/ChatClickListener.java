/*
 * Opens the chat activity's emotion panel whenever the attached view is clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class ChatClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public final void onClick(View paramView) {
        this.activity.showEmotionPanel();
    }
}
