/*
 * Builds a new outgoing message from the input box text and hands it to the activity's sendMessage
 * with false. Input that is blank and has no pending image is dropped. For chats from other
 * sources, a negative remaining-character count stops the send with a toast.
 */
package com.pelridex.myaura;

import android.view.View;

import com.pelridex.myaura.service.ChatMessage;
import com.pelridex.myaura.util.EmojiHelper;

import java.util.Date;

// 点击发送按钮 的事件监听
final class ChatSendClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatSendClickListener(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        String msg = this.activity.inputEditText.getText().toString();
        // Whitespace-only text is rejected only when no image is pending, so an image can go out
        // with empty text.
        if ("".equals(msg.trim()) && this.activity.pendingImage == null) {
            return;
        }

        // For chats whose source is not "pelridex", statusTextView holds the remaining character
        // count. A negative count blocks the send, and text that is not a number is ignored.
        if (!"pelridex".equals(this.activity.peopleMessage.getSource())) {
            String maxLeft=this.activity.statusTextView.getText().toString();
            if (maxLeft.length()>0){
                try{
                    int maxLeftCount=Integer.valueOf(maxLeft);
                    if(maxLeftCount<0){
                        this.activity.showToast(R.string.input_msg_too_long);
                        return;
                    }
                }catch(Exception e){}
            }
        }


        // Emoji tags are converted before the message is built, so the content holds the converted
        // text.
        msg = EmojiHelper.replaceTagsWithEmoji(msg);
        ChatMessage chatMessage = new ChatMessage();
        // sender
        chatMessage.setSenderId(activity.userId);
        chatMessage.setReceiverId(this.activity.peopleMessage.getId());
        chatMessage.setContent(msg);
        // The send time is the current time in milliseconds. The adapter's five-minute label rule
        // compares these values.
        chatMessage.setTime(new Date().getTime());
        chatMessage.setReadFlag(1);

        // The box is cleared only when the converted text is not exactly empty.
        if (!msg.equals("")) {
            this.activity.inputEditText.setText("");
        }
        this.activity.sendMessage(chatMessage, false);
    }
}
