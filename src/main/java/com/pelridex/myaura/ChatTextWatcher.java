/*
 * Keeps the chat's remaining-character counter in step with the input field by updating it after
 * every edit.
 */
package com.pelridex.myaura;

import android.text.Editable;
import android.text.TextWatcher;

final class ChatTextWatcher implements TextWatcher {
    final ChatActivity activity;

    ChatTextWatcher(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public final void afterTextChanged(Editable editable) {
        // The count comes from the activity's own countCharacters rather than the raw length, and
        // it can pass 140; a count of 150 shows -10.
        int length = this.activity.countCharacters(editable);
        // shows the characters left of the 140 allowed
        this.activity.statusTextView.setText("" + (140 - length));
    }

    public final void beforeTextChanged(CharSequence charSequence,
                                        int paramInt1, int paramInt2, int paramInt3) {
    }

    public final void onTextChanged(CharSequence charSequence,
                                    int paramInt1, int paramInt2, int paramInt3) {
    }
}
