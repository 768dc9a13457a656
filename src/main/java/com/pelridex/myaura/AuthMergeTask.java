package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.JsonResponse;

import org.json.JSONObject;

/**
 * Sends replaceAuth with the ids of both users on a background thread.
 */
final class AuthMergeTask extends AsyncTask<Object, Void, JsonResponse> {
    final AuthBaseActivity activity;
    private final String account;
    private final AuraUser otherUser;
    private final AuraUser user;

    AuthMergeTask(AuthBaseActivity paramAuthBaseActivity, AuraUser paramAuraUser1,
                  AuraUser paramAuraUser2, String paramString) {
        this.activity = paramAuthBaseActivity;
        this.user = paramAuraUser1;
        this.otherUser = paramAuraUser2;
        this.account = paramString;
    }

    protected final JsonResponse doInBackground(Object[] paramArrayOfObject) {
        return AuraApi.replaceAuth(this.user.getForeignId(), this.otherUser.getForeignId(),
                this.account);
    }

    protected final void onCancelled() {
        this.activity.baseHelper.hideSpinner();
    }

    /**
     * On success the stored user id is rewritten from user's id to the returned "curUser" id,
     * before authorization completes.
     */
    protected final void onPostExecute(JsonResponse paramJsonResponse) {
        this.activity.baseHelper.hideSpinner();
        if (paramJsonResponse.isSuccess()) {
            try {
                JSONObject localJSONObject = (JSONObject) paramJsonResponse
                        .getData();
                AuraUser localAuraUser = AuraApi.parseAuraUser(localJSONObject
                        .optJSONObject("curUser"));
                MyAuraApplication.database.renameUserId(this.user.getForeignId(), localAuraUser
                        .getForeignId());
                this.activity.completeAuthorization(localAuraUser,
                        this.account, true);
                return;
            } catch (DataConvertException paramException) {
                paramException.printStackTrace();
                return;
            }
        }
        this.activity.finish();
    }

    protected final void onPreExecute() {
        this.activity.baseHelper.show();
    }
}
