package com.pelridex.myaura;

import android.os.Handler;
import android.os.Message;

final class ChatUserListHandler
extends Handler {
    final ChatUserListActivity activity;

    ChatUserListHandler(ChatUserListActivity context) {
        this.activity = context;
    }

    /**
     * Every message clears the people list and rebuilds it from the first page, whatever its what
     * value.
     */
    @Override
    public final void handleMessage(Message message) {
        this.activity.pageOffset = 0;
        this.activity.people.clear();
        this.activity.reloadPeople();
        this.activity.playNotification();
    }
}
