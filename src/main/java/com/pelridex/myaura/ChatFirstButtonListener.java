/*
 * Click handler that passes every tap on its view to the chat activity's exit confirmation, with
 * no checks of its own.
 */
package com.pelridex.myaura;

import android.view.View;

// 点击退出按钮的监听器..
final class ChatFirstButtonListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatFirstButtonListener(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.confirmExit();
    }
}
