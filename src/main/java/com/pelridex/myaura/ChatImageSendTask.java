/*
 * Sends one chat message in the background. When image bytes are given they are uploaded first and
 * the returned URL is set on the message. The message is then saved to the local store, handed to
 * the remote service, and a 60 second updateTask is posted. If the upload yields nothing, the
 * message is saved with status 2 and its bytes are attached. A later exception marks status 2 and
 * updates the store. onPostExecute redraws the list and scrolls to the end unless the message
 * failed.
 */
package com.pelridex.myaura;

import android.os.Message;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.service.ChatMessage;
import com.pelridex.myaura.service.MessageStore;

import org.json.JSONObject;

final class ChatImageSendTask extends BaseAsyncTask {
    final ChatActivity activity;

    private final byte[] imageBytes;

    ChatImageSendTask(ChatActivity activity,byte[] imageBytes){
        this.activity=activity;
        this.imageBytes=imageBytes;
    }

    private ChatMessage uploadImage(ChatMessage... params) {
        ChatMessage chatMessage = params[0];
        try {
            if (imageBytes != null) {
                JSONObject json = null;
                try {
                    // exitConfirmEnabled is raised while the upload runs and is lowered only when
                    // the upload returns normally.
                    this.activity.exitConfirmEnabled = true;
                    json =AuraApi.uploadPublicImage(this.imageBytes);
                    this.activity.exitConfirmEnabled = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 如果退出页面了，就不执行下面的操作啦..
                if (this.activity.isFinishing()){
                    return chatMessage;
                }
                if (json == null) {
                    chatMessage.setStatus(2);
                    // saveChatMessage returns the stored message, and that object replaces the
                    // local reference. The image bytes are attached to the returned copy, so the
                    // failed row still has its local image.
                    chatMessage = MessageStore.saveChatMessage(chatMessage);
                    chatMessage.setImageData(this.imageBytes);
                    return chatMessage;
                }
                chatMessage.setImageUrl(json.optString("url"));
                chatMessage = MessageStore.saveChatMessage(chatMessage);
                Message message = Message.obtain();
                message.what = 3;
                // Message code 3 is posted to callbackHandler as soon as the image URL is known,
                // before the remote send.
                activity.callbackHandler.sendMessage(message);
            } else {
                chatMessage = MessageStore.saveChatMessage(chatMessage);
            }
            activity.remoteService.sendChatMessage(chatMessage);
            MyAuraApplication.pushEnabled = true;
            activity.callbackHandler.removeCallbacks(activity.updateTask);
            // Any earlier updateTask is removed before reposting, so one 60 s timer is pending per
            // send.
            activity.callbackHandler.postDelayed(activity.updateTask, 60000L);
        } catch (Exception e) {
            e.printStackTrace();
            chatMessage.setStatus(2);
            MessageStore.updateChatMessage(chatMessage);
        }
        return chatMessage;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.uploadImage((ChatMessage[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ChatMessage chatMessage = (ChatMessage) result;
        this.activity.chatAdapter.notifyDataSetChanged();
        // A failed message keeps the current scroll position. Otherwise the list jumps to the
        // newest row.
        if (chatMessage.getStatus() != 2) {
            this.activity.listView.setSelection(this.activity.messages.size());
        }
        this.activity.callbackHandler.sendEmptyMessage(3);
    }
}
