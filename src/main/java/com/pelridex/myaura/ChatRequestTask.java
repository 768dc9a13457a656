/*
 * Adds a user to the blacklist through PeopleApi in the background, using the given user name,
 * password and token. A loading overlay is shown from start to finish. On success a toast confirms
 * it. A failed or null response goes to the session manager's error handler.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.JsonResponse;

final class ChatRequestTask extends BaseAsyncTask {
    final ChatActivity activity;

    private LoadingOverlay progress;

    private final String userName;

    private final String password;

    private final String token;

    ChatRequestTask(ChatActivity activity,String userName,String password,String token){
        this.progress = new LoadingOverlay(activity);
        this.activity=activity;
        this.userName=userName;
        this.password=password;
        this.token=token;
    }

    private JsonResponse requestData() {
        return PeopleApi.addIntoBlackList(this.userName, this.password, this.token);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.requestData();
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse jsonResponse = (JsonResponse) result;
        // The spinner is hidden before either outcome is handled, so it does not stay up once a
        // result arrives.
        this.progress.hideSpinner();

        if (jsonResponse != null && jsonResponse.isSuccess()) {
            this.activity.showToast(R.string.add_blacklist_success);
            return;
        } else {
            // jsonResponse may be null here, for example when no response was returned.
            this.activity.getSessionManager().handleResponseError(jsonResponse);
        }
    }

    @Override
    protected final void onPreExecute() {
        this.progress.show();
    }
}
