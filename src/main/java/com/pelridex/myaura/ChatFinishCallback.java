/*
 * Finishes the chat activity when a yes/no prompt returns true; a false result leaves the chat
 * open.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;

final class ChatFinishCallback implements ResultCallback {
    final ChatActivity activity;

    ChatFinishCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public final void onResult(boolean paramBoolean) {
        if (paramBoolean) {
            this.activity.finish();
        }
    }
}
