/*
 * Click handler that forwards every tap on its view straight to the chat activity's photo dialog.
 */
package com.pelridex.myaura;

import android.view.View;

//点击发图片按钮..
final class ChatActionClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatActionClickListener(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.showPhotoDialog();
    }
}
