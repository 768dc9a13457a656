/*
 * Routes picks from the emotion selector into the chat. A text emotion is appended to the input
 * field, to be sent later with the message, while a GIF is sent at once.
 */
package com.pelridex.myaura;

import android.text.SpannableString;

import com.pelridex.myaura.bean.GifInfo;
import com.pelridex.myaura.view.EmotionSelectListener;

final class ChatMessageCallback implements EmotionSelectListener {
    final ChatActivity activity;

    ChatMessageCallback(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public final void onTextSelected(SpannableString spannableString) {
        this.activity.inputEditText.append(spannableString);
    }

    public final void onGifSelected(GifInfo gif) {
        this.activity.sendGif(gif);
    }
}
