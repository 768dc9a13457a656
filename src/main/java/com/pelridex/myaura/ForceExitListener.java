/*
 * Chat listener that ends the process with exit code 0 once connected and sets the global
 * pushEnabled flag on every received message.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.EmptyChatListener;
import com.pelridex.myaura.service.ChatMessage;

final class ForceExitListener extends EmptyChatListener {
    ForceExitListener() {
    }

    public final void onConnected() {
        System.exit(0);
    }

    public final void onMessageReceived(ChatMessage chatMsg, boolean userSent) {
        MyAuraApplication.pushEnabled = true;
    }
}
