/*
 * Sends one message through PeopleApi.chatForSns. If image bytes are present and the message has
 * no URL yet, the image is uploaded first. isSaveOnly decides whether the message is inserted into
 * the store or only updated. onPostExecute sets status 1 on success and 2 on failure, keeps the
 * image bytes on failure, writes the status to the store and redraws the list. Afterward the
 * block-user prompt may run once.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;
import android.os.Message;
import android.text.TextUtils;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.service.ChatMessage;
import com.pelridex.myaura.service.MessageStore;

import org.json.JSONObject;

final class ChatMessageUploadTask extends AsyncTask {
    final ChatActivity activity;

    private final byte[] imageBytes;

    /**
     * When false, the message is saved as a new store entry before sending. When true, it is
     * updated only after an image upload and is otherwise left as stored.
     */
    private final boolean isSaveOnly;

    /**
     * onPostExecute sets the status on this field, not on the parameter given to execute.
     */
    private final ChatMessage message;

    ChatMessageUploadTask(ChatActivity activity,byte[] imageBytes,boolean isSaveOnly,ChatMessage message){
        this.activity=activity;
        this.imageBytes=imageBytes;
        this.isSaveOnly=isSaveOnly;
        this.message=message;
    }

    //发往服务器..
    private JsonResponse sendInBackground(ChatMessage... params) {

        ChatMessage chatMessage = params[0];
        // 如果图片地址为空，说明没上传成功，就先去上传图片
        if (this.imageBytes != null && TextUtils.isEmpty(chatMessage.getImageUrl())) {
            JSONObject json = null;
            try {
                activity.exitConfirmEnabled = true;
                json = AuraApi.uploadPublicImage(this.imageBytes);
                activity.exitConfirmEnabled = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 这里上传完后，可能已经退出页面了..
            if(activity.isFinishing()){
                // A null return is treated by onPostExecute as a failure, so a screen closed
                // during the upload still ends with status 2 in the store.
                return null;
            }
            // 如果上传图片失败了，就退出
            if (json == null) {
                chatMessage.setStatus(2);
                chatMessage.setImageData(this.imageBytes);
                return null;
            }

            // 设置上图片的地址。。
            chatMessage.setImageUrl(json.optString("url"));

            // After a successful upload, a new message is saved, while an existing one is updated
            // so that it keeps its URL.
            if (!this.isSaveOnly) {
                MessageStore.saveChatMessage(chatMessage);
            } else {
                MessageStore.updateChatMessage(chatMessage);
            }

            Message message = Message.obtain();
            message.what = 3;
            activity.callbackHandler.sendMessage(message);
        } else if (!this.isSaveOnly) {
            MessageStore.saveChatMessage(chatMessage);
        }

        String content = chatMessage.getContent();
        if (!TextUtils.isEmpty(chatMessage.getGifName())) {
            // A GIF is sent by appending its name to the text; content "hi" with GIF "wink" sends
            // "hiwink".
            content = (new StringBuilder(String.valueOf(content))).append(chatMessage.getGifName()).toString();
        }

        // 发送消息..
        return PeopleApi.chatForSns(activity.userId, content, this.activity.peopleMessage.getSource(), this.activity.peopleMessage.getId(), this.activity.peopleMessage.getSnsId(), chatMessage.getImageUrl());
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return sendInBackground((ChatMessage[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse response = (JsonResponse) result;
        // 发送成功..
        if (response != null && response.isSuccess()) {
            this.message.setStatus(1);
            // On success, messages are synced from the activity and push is enabled again.
            activity.syncMessages();
            MyAuraApplication.pushEnabled = true;
        } else {
            // 发送失败..
            this.message.setStatus(2);

            // Null covers upload failures, closed screens and missing answers. Only a real
            // response is passed to handleResponseError.
            if (response != null) {
                activity.getSessionManager().handleResponseError(response);
            }

            this.message.setImageData(this.imageBytes);
        }

        // 存到数据库，便于更新状态
        MessageStore.updateChatMessage(this.message);
        // 更新UI
        activity.chatAdapter.notifyDataSetChanged();

        // When shouldShowFollow is set, the flag is cleared and the block prompt runs once, after
        // the first result. Exceptions from the prompt are logged and ignored.
        if (activity.shouldShowFollow) {
            activity.clearShouldShowFollow();
            try{
                activity.confirmBlockUser();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }
}
