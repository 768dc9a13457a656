/*
 * Confirmation callback that empties the chat input box when the result is true. A false result
 * leaves the text as typed.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;

final class ChatInputClearCallback implements ResultCallback {
    final ChatActivity activity;

    ChatInputClearCallback(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onResult(boolean result) {
        if (result) {
            this.activity.inputEditText.setText("");
        }
    }
}
