/*
 * Merges two authorized accounts on the server in the background, then moves local data to the
 * surviving user id. The request sends the foreign ids of the user and the other user together
 * with the account. On success the current user from the reply replaces the old id in the local
 * database and authorization completes. A failed reply finishes the activity.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.JsonResponse;

import org.json.JSONObject;

final class AuthMergeTask extends AsyncTask<Object, Void, JsonResponse> {
    final AuthBaseActivity activity;
    private final String account;
    private final AuraUser otherUser;
    private final AuraUser user;

    AuthMergeTask(AuthBaseActivity authBaseActivity, AuraUser auraUser1,
                  AuraUser auraUser2, String paramString) {
        this.activity = authBaseActivity;
        this.user = auraUser1;
        this.otherUser = auraUser2;
        this.account = paramString;
    }

    protected final JsonResponse doInBackground(Object[] paramArrayOfObject) {
        return AuraApi.replaceAuth(this.user.getForeignId(), this.otherUser.getForeignId(),
                this.account);
    }

    protected final void onCancelled() {
        this.activity.baseHelper.hideSpinner();
    }

    protected final void onPostExecute(JsonResponse jsonResponse) {
        this.activity.baseHelper.hideSpinner();
        if (jsonResponse.isSuccess()) {
            try {
                JSONObject jsonObject = (JSONObject) jsonResponse
                        .getData();
                AuraUser auraUser = AuraApi.parseAuraUser(jsonObject
                        .optJSONObject("curUser"));
                // Renames the id stored for this.user to the returned current user's id so local
                // rows follow the merged account; this happens before completeAuthorization is
                // called.
                MyAuraApplication.database.renameUserId(this.user.getForeignId(), auraUser
                        .getForeignId());
                this.activity.completeAuthorization(auraUser,
                        this.account, true);
                return;
            } catch (DataConvertException exception) {
                // A conversion error returns without finishing, which leaves the activity open.
                exception.printStackTrace();
                return;
            }
        }
        this.activity.finish();
    }

    protected final void onPreExecute() {
        this.activity.baseHelper.show();
    }
}
