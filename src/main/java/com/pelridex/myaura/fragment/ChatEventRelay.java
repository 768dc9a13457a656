/*
 * Forwards push-service callbacks to a Handler, acting only on onMessageSent, which becomes a
 * Message carrying the stored id under the key "id". The fragment attaches its handler with
 * setHandler before registering the relay and detaches it with clearHandler before unregistering;
 * while no handler is attached, events are dropped.
 */
package com.pelridex.myaura.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelridex.myaura.service.CallbackStub;
import com.pelridex.myaura.service.ChatMessage;

final class ChatEventRelay extends CallbackStub {

    /**
     * Null until setHandler runs, and null again after clearHandler.
     */
    private Handler handler;

    @Override
    public void onConnected() {

    }

    @Override
    public void onMessageProgress(long storeId, int newCount) {

    }

    @Override
    public void onTyping(String text) {

    }

    @Override
    public void onMessageSent(long storeId) {

        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putLong("id", storeId);
        message.setData(bundle);

        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    @Override
    public void onMessageReceived(ChatMessage message, boolean isIncoming) {

    }

    @Override
    public void onError(String text) {

    }

    public void setHandler(Handler handler2) {
        handler = handler2;

    }

    public void clearHandler() {
        handler = null;
    }
}
