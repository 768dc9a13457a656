/*
 * Handler that ignores the message contents and runs the activity's syncMessages for every message
 * it receives.
 */
package com.pelridex.myaura;

import android.os.Handler;
import android.os.Message;

final class ChatRefreshHandler extends Handler {
    final ChatActivity activity;

    ChatRefreshHandler(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        this.activity.syncMessages();
    }
}
