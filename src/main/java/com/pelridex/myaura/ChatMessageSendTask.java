/*
 * Sends a message through the remote service in the background. When the message carries image
 * data, that data is uploaded first and the returned URL is stored on the message. The activity
 * then syncs the message, the message goes to the service, and the 60 second updateTask is
 * reposted. If the upload yields nothing, the message returns with status 2 without being sent. A
 * RemoteException marks status 2 and updates the store. The list is redrawn when the task
 * finishes.
 */
package com.pelridex.myaura;

import android.os.Message;
import android.os.RemoteException;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.service.ChatMessage;
import com.pelridex.myaura.service.MessageStore;

import org.json.JSONObject;

final class ChatMessageSendTask extends BaseAsyncTask {
    final ChatActivity activity;

    ChatMessageSendTask(ChatActivity activity){
        this.activity=activity;
    }
    // 发送消息...
    private ChatMessage sendMessage(ChatMessage... params) {
        ChatMessage chatMessage = params[0];
        try {
            // 发送图片
            if (chatMessage.getImageData() != null) {
                JSONObject json = null;

                try {
                    activity.exitConfirmEnabled = true;
                    json = AuraApi.uploadPublicImage(chatMessage.getImageData());
                    activity.exitConfirmEnabled = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A failed upload returns early with status 2. Nothing is written to the store on
                // this path.
                if (json == null) {
                    chatMessage.setStatus(2);
                    return chatMessage;
                }
                chatMessage.setImageUrl(json.optString("url"));
                // If the screen is closing after the upload, the task stops before sending; the
                // URL is already set on the message.
                if(activity.isFinishing()){
                    return chatMessage;
                }
                Message message = Message.obtain();
                message.what = 3;
                activity.callbackHandler.sendMessage(message);
            }
            this.activity.syncMessage(chatMessage);
            this.activity.remoteService.sendChatMessage(chatMessage);

            this.activity.callbackHandler.removeCallbacks(activity.updateTask);
            // Removing before reposting leaves one pending 60 s updateTask.
            this.activity.callbackHandler.postDelayed(activity.updateTask, 60000L);

        } catch (RemoteException e) {
            e.printStackTrace();
            chatMessage.setStatus(2);
            MessageStore.updateChatMessage(chatMessage);
        }
        return chatMessage;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return sendMessage((ChatMessage[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.activity.chatAdapter.notifyDataSetChanged();
    }
}
