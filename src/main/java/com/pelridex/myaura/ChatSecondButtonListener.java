/*
 * Click handler that passes every tap on its view to the activity's clear-chat confirmation, with
 * no checks of its own.
 */
package com.pelridex.myaura;

import android.view.View;

// 清空的按钮
final class ChatSecondButtonListener
        implements View.OnClickListener {
    final ChatActivity activity;

    ChatSecondButtonListener(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.confirmClearChat();
    }
}
