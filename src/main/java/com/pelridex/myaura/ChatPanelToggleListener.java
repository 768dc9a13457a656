/*
 * Click handler that toggles the emotion panel. It hides the panel when it is visible and
 * otherwise switches to it, so repeated taps alternate.
 */
package com.pelridex.myaura;

import android.view.View;

//显示隐藏表情框
final class ChatPanelToggleListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatPanelToggleListener(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.emotionView.getVisibility() ==View.VISIBLE ) {
            this.activity.hideEmotionPanel();
            return;
        }
        this.activity.switchToEmotionPanel();
    }
}
