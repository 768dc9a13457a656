/*
 * Signs in through an SNS account with a provider token in the background and decides how the
 * resulting user is completed. The request carries the account, password, device token, login
 * type, token and the shared snsAuthorizing flag. On success, the reply's exist flag says whether
 * an older user is also present. While authorizing, that older user is completed directly and the
 * flag is cleared; otherwise the activity asks the user to confirm with both users. Failures save
 * the response and finish the activity.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.JsonResponse;

import org.json.JSONObject;

final class AuthSignInTask extends AsyncTask<Object, Void, JsonResponse> {
    final AuthBaseActivity activity;
    private final String account;
    private final String deviceToken;
    private final String loginType;
    private final String password;
    private final String token;

    AuthSignInTask(AuthBaseActivity activity, String paramString1,
                   String paramString2, String paramString3,
                   String loginType, String paramString5) {
        this.activity = activity;
        this.account = paramString1;
        this.password = paramString2;
        this.deviceToken = paramString3;
        this.loginType = loginType;
        this.token = paramString5;
    }

    private JsonResponse doSignIn() {
        JsonResponse localJsonResponse = null;
        try {
            // The flag is read on the background thread and sent with the request; onPostExecute
            // reads it again on the main thread to choose its branch.
            boolean bool1 = MyAuraApplication.snsAuthorizing;
            localJsonResponse = AuraApi.authorizeSnsWithToken(this.account,
                    this.password, this.deviceToken, this.loginType,
                    this.token, bool1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return localJsonResponse;
    }

    protected final JsonResponse doInBackground(Object[] arrayOfObject) {
        return doSignIn();
    }

    protected final void onCancelled() {
        this.activity.baseHelper.hide();
    }

    protected final void onPostExecute(JsonResponse jsonResponse) {
        this.activity.baseHelper.hide();
        if ((jsonResponse != null) && (jsonResponse.isSuccess())) {
            Toast.makeText(this.activity, R.string.info_auth_success, 0)
                    .show();

            try {
                JSONObject data = (JSONObject) jsonResponse.getData();
                boolean toAuthorize = data.optBoolean("exist");
                AuraUser loginUser = AuraApi.parseAuraUser(data
                        .optJSONObject("curUser"));
                if (toAuthorize) {
                    AuraUser user = AuraApi.parseAuraUser(data
                            .optJSONObject("olderUser"));
                    if (MyAuraApplication.snsAuthorizing) {
                        // Clearing the flag here means a later sign-in takes the confirm-dialog
                        // branch unless something sets it again.
                        MyAuraApplication.snsAuthorizing = false;
                        activity.completeAuthorization(user, this.password, true);
                    } else {
                        activity.showConfirmDialog(loginUser, user, this.password);
                    }
                } else {
                    activity.completeAuthorization(loginUser, this.password, true);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            this.activity.saveResponse(jsonResponse);
            this.activity.finish();
        }
    }

    protected final void onPreExecute() {
        this.activity.baseHelper.show();
    }
}
