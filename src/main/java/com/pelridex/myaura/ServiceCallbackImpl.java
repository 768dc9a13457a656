/*
 * Bridges push-service callbacks to RequestYuanfenActivity's handler. Only onMessageSent does
 * work: it puts the store ID under the key "id" in a Message's data bundle and sends the Message
 * to the handler, which runs it on that handler's thread. Every other callback has an empty body.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.os.Message;

import com.pelridex.myaura.service.CallbackStub;
import com.pelridex.myaura.service.ChatMessage;

/**
 * Forwards new-notification callbacks from the push service to the screen's handler; all other
 * callbacks are ignored.
 */
final class ServiceCallbackImpl extends CallbackStub {

    private final RequestYuanfenActivity activity;

    ServiceCallbackImpl(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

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
        // Message.obtain takes a pooled Message rather than allocating a new one.
        Message message = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putLong("id", storeId);
        message.setData(bundle);
        activity.handler.sendMessage(message);
    }

    @Override
    public void onMessageReceived(ChatMessage message, boolean isIncoming) {
    }

    @Override
    public void onError(String text) {
    }
}
