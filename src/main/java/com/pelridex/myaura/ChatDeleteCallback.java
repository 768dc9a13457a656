package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;
import com.pelridex.myaura.service.ChatMessage;

final class ChatDeleteCallback implements ResultCallback {
    final ChatMessageAdapter adapter;

    private final ChatMessage message;

    ChatDeleteCallback(ChatMessageAdapter adapter, ChatMessage message){
        this.adapter=adapter;
        this.message=message;
    }


    @Override
    public final void onResult(boolean result) {
        // On confirm, a pelridex chat deletes the failed message and other sources resend it. A
        // false result does nothing.
        if (result) {
            if ("pelridex".equals(this.adapter.activity.peopleMessage.getSource())) {
                this.adapter.activity.deleteMessage(this.message);
            } else {
                this.adapter.activity.resendMessage(this.message);
            }
        }
    }
}
