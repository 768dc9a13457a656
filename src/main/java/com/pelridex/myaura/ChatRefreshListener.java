/*
 * Turns every received chat message, live or offline, into an empty what-0 message on the set
 * Handler with no message data attached; with no handler set, nothing is sent.
 */
package com.pelridex.myaura;

import android.os.Handler;

import com.pelridex.myaura.base.EmptyChatListener;
import com.pelridex.myaura.service.ChatMessage;

final class ChatRefreshListener
extends EmptyChatListener {
    private Handler handler;

    ChatRefreshListener() {
    }

    ChatRefreshListener(byte unused) {
        this();
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onMessageReceived(ChatMessage msg, boolean offline) {
        if (this.handler != null) {
            this.handler.sendEmptyMessage(0);
        }
    }

    public final void clearHandler() {
        this.handler = null;
    }
}
