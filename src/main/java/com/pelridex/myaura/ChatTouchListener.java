/*
 * Opens the emotion panel on every touch of the attached view; returning false lets the view
 * handle the touch as usual.
 */
package com.pelridex.myaura;

import android.view.MotionEvent;
import android.view.View;

final class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatTouchListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public final boolean onTouch(View paramView, MotionEvent motionEvent) {
        this.activity.showEmotionPanel();
        return false;
    }
}
