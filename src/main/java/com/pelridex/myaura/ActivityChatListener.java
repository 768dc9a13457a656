/*
 * Passes chat-message arrivals on to whichever MyAuraActivity is attached, forwarding only the
 * isNew flag; setActivity attaches, detach clears, and while detached, messages are dropped.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.EmptyChatListener;
import com.pelridex.myaura.service.ChatMessage;

final class ActivityChatListener extends EmptyChatListener {
    private MyAuraActivity activity;

    private ActivityChatListener() {
    }

    /**
     * The byte argument is ignored; it lets package code reach the private no-arg constructor.
     */
    ActivityChatListener(byte unused) {
        this();
    }

    public final void setActivity(MyAuraActivity activity) {
        this.activity = activity;
    }

    public final void onMessageReceived(ChatMessage chatMessage, boolean isNew) {
        if (activity != null) {
            activity.notifyNewChatMessages(isNew);
        }
    }

    public final void detach() {
        this.activity = null;
    }
}
