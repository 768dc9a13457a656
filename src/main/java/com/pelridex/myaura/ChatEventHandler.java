/*
 * Main-thread handler for the chat screen that dispatches on msg.what. Code 1 appends an incoming
 * message taken from the bundle, code 2 applies a reported status flag to one sent message, and
 * code 3 only redraws the list. Any other code is ignored.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelridex.myaura.service.ChatMessage;
import com.pelridex.myaura.service.MessageStore;

final class ChatEventHandler extends Handler {
    final ChatActivity activity;

    ChatEventHandler(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            case 1:
                // A bundle without a "chatMessage" entry yields null, and that event is dropped.
                ChatMessage chatMessage = (ChatMessage) data.getParcelable("chatMessage");
                if (chatMessage != null) {
                    // While paused, the arrival is announced with sound or vibration.
                    if (this.activity.paused ) {
                        this.activity.playNotification();
                    }

                    // The incoming message is marked read and written to the store before it is
                    // appended to the shown list.
                    chatMessage.setReadFlag(1);
                    MessageStore.updateChatMessage(chatMessage);
                    MessageStore.deleteChatMessages(this.activity.peopleMessage.getId());
                    this.activity.messages.add(chatMessage);
                    this.activity.chatAdapter.notifyDataSetChanged();
                    // Selecting the position equal to the list size moves the view to the newest
                    // row.
                    this.activity.listView.setSelection(this.activity.messages.size());
                }
                break;

            case 2:
                // Cancels the pending updateTask, which the send tasks post 60 s ahead, before the
                // reported flag is applied to the message with this id.
                this.activity.callbackHandler.removeCallbacks(this.activity.updateTask);
                long messageId = data.getLong("chatMessageId");
                int flag = data.getInt("flag");
                this.activity.updateMessageStatus(messageId, flag);
                break;

            case 3:
                this.activity.chatAdapter.notifyDataSetChanged();
                break;
        }
    }
}
