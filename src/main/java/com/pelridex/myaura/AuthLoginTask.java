/*
 * Runs an SNS authorization request off the main thread and sends the outcome back to the owning
 * auth activity. onPreExecute shows the activity's loading overlay, doInBackground calls the API
 * with the account, password, device token and login type, and onPostExecute and onCancelled both
 * hide the overlay again. On success the response data is parsed into a user that is handed to
 * completeAuthorization; otherwise the response is saved on the activity and the activity
 * finishes.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.JsonResponse;

import org.json.JSONObject;

final class AuthLoginTask extends AsyncTask<Object, Void, JsonResponse> {
    final AuthBaseActivity activity;
    private final String account;
    private final String deviceToken;
    private final String loginType;
    private final String password;

    AuthLoginTask(AuthBaseActivity activity, String paramString1,
                  String paramString2, String paramString3,
                  String loginType) {
        this.activity = activity;
        this.account = paramString1;
        this.password = paramString2;
        this.deviceToken = paramString3;
        this.loginType = loginType;
    }

    private JsonResponse doLogin() {
        JsonResponse localJsonResponse = null;
        try {

            localJsonResponse = AuraApi.authorizeSns(this.account,
                    this.password, this.deviceToken, this.loginType);
        } catch (Exception localException) {
            // Any exception leaves the result null, which onPostExecute treats as a failure.
            localException.printStackTrace();
        }
        return localJsonResponse;
    }

    protected final JsonResponse doInBackground(Object[] arrayOfObject) {
        return doLogin();
    }

    protected final void onCancelled() {
        this.activity.baseHelper.hide();
    }

    protected final void onPostExecute(JsonResponse jsonResponse) {
        this.activity.baseHelper.hide();
        if ((jsonResponse != null) && (jsonResponse.isSuccess()))
        {
            Toast.makeText(this.activity, R.string.info_auth_success, 0).show();
            try {
                AuraUser user = AuraApi.parseAuraUser((JSONObject) jsonResponse.getData());
                // The third argument comes from the parsed user's completed flag. A parse error is
                // only printed, so the activity then stays open with the overlay hidden.
                this.activity.completeAuthorization(user, this.account, user.isCompleted());
            } catch (Exception localException) {
                localException.printStackTrace();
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
