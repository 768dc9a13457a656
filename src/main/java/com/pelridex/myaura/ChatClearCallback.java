/*
 * Clears a conversation once the user confirms. Stored messages for the activity's peopleMessage
 * are deleted, the in-memory list is emptied, the adapter is refreshed and pushEnabled is set. A
 * false result changes nothing.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;
import com.pelridex.myaura.service.MessageStore;

final class ChatClearCallback implements ResultCallback {
    final ChatActivity activity;

    ChatClearCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public final void onResult(boolean result) {
        if (result) {
            MessageStore.deleteChatMessages(this.activity.peopleMessage);
            this.activity.messages.clear();
            this.activity.chatAdapter.notifyDataSetChanged();
            MyAuraApplication.pushEnabled = true;
        }
    }
}
