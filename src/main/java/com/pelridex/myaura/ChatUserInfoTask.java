/*
 * Calls AuraApi.chatSnsStatus in the background with the application user id and the chat peer's
 * id and source. The result is discarded and nothing runs afterward.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;

final class ChatUserInfoTask extends AsyncTask {
    final ChatActivity activity;

    ChatUserInfoTask(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        AuraApi.chatSnsStatus(MyAuraApplication.userId,this.activity.peopleMessage.getId(),this.activity.peopleMessage.getSource());
        return null;
    }
}
