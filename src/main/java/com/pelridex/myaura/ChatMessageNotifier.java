/*
 * Forwards chat service events to whichever Handler is set, as Messages with a Bundle. what 1
 * carries a received ChatMessage under "chatMessage", and what 2 carries a message id and a
 * progress flag. Events that arrive while no handler is set are dropped, so setHandler must be
 * called before delivery is wanted, and clearHandler ends it.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelridex.myaura.base.EmptyChatListener;
import com.pelridex.myaura.service.ChatMessage;

final class ChatMessageNotifier
extends EmptyChatListener {
    private Handler handler;

    ChatMessageNotifier() {
    }

    ChatMessageNotifier(byte unused) {
        this();
    }

    @Override
    public final void onMessageProgress(long id, int flag) {
        Message msg = Message.obtain();
        msg.what = 2;
        Bundle data = new Bundle();
        data.putLong("chatMessageId", id);
        data.putInt("flag", flag);
        msg.setData(data);
        if (this.handler != null) {
            this.handler.sendMessage(msg);
        }
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onMessageReceived(ChatMessage msg, boolean offline) {
        // Offline messages are ignored, so only live ones reach the handler.
        if (!offline) {
            Message retMsg = Message.obtain();
            retMsg.what = 1;
            Bundle data = new Bundle();
            data.putParcelable("chatMessage", msg);
            retMsg.setData(data);
            if (this.handler != null) {
                this.handler.sendMessage(retMsg);
            }
        }
    }

    public final void clearHandler() {
        this.handler = null;
    }
}
