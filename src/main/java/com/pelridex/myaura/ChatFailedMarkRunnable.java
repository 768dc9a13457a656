/*
 * Turns every message still in status 0 into status 2 and redraws the list. The adapter draws
 * status 0 as a progress spinner and status 2 as the failed-resend icon.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.service.ChatMessage;

import java.util.Iterator;

final class ChatFailedMarkRunnable implements Runnable {
    final ChatActivity activity;

    ChatFailedMarkRunnable(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void run() {
        // Nothing happens until the adapter has been created.
        if (this.activity.chatAdapter != null) {
            Iterator<ChatMessage> it = this.activity.messages.iterator();
            while (it.hasNext()) {
                ChatMessage message = (ChatMessage) it.next();
                if (message.getStatus() == 0) {
                    message.setStatus(2);
                }
            }
            this.activity.chatAdapter.notifyDataSetChanged();
        }
    }
}
