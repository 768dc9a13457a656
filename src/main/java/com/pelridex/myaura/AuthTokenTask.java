/*
 * Exchanges an authorization code for an access token with the named social network off the main
 * thread, then passes the token to the auth result activity. doInBackground picks the provider
 * from snsName. onPostExecute either starts the activity's request with the token and secret, or
 * shows an error and finishes. The loading overlay is shown before the exchange and hidden on both
 * completion and cancellation.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.auth.FoursquareAuth;
import com.pelridex.myaura.auth.JiepangAuth;
import com.pelridex.myaura.auth.KaixinAuth;
import com.pelridex.myaura.auth.NeteaseAuth;
import com.pelridex.myaura.auth.RenrenAuth;
import com.pelridex.myaura.auth.SinaAuth;
import com.pelridex.myaura.auth.TencentAuth;
import com.pelridex.myaura.auth.TwitterAuth;
import com.pelridex.myaura.auth.util.AccessToken;

final class AuthTokenTask extends AsyncTask<Object, Void, AccessToken> {
    final AuthResultActivity activity;
    private final String code;
    private final String extra;
    private final String snsName;

    AuthTokenTask(AuthResultActivity authResultActivity, String paramString1,
                  String paramString2, String paramString3) {
        this.activity = authResultActivity;
        this.snsName = paramString1;
        this.extra = paramString2;
        this.code = paramString3;
    }

    /**
     * Matching is exact and case-sensitive, and an unknown snsName leaves the token null, which
     * ends in showErrorAndFinish.
     */
    protected final AccessToken doInBackground(Object[] arrayOfObject) {
        AccessToken token = null;
        if ("kaixin" .equals(this.snsName)) {
            token = KaixinAuth.getAccessToken(this.code);
        } else if ("jiepang" .equals(this.snsName)) {
            token = JiepangAuth.getAccessToken(this.code);
        } else if ("tencent" .equals(this.snsName)) {
            token = TencentAuth.getAccessToken(this.code);
        } else if ("twitter" .equals(this.snsName)) {
            token = TwitterAuth.requestAccessToken(this.code);
        } else if ("sina" .equals(this.snsName)) {
            token = SinaAuth.requestAccessToken(this.code);
        } else if ("foursquare" .equals(this.snsName)) {
            token = FoursquareAuth.getAccessToken(this.code);
        } else if ("netease" .equals(this.snsName)) {
            token = NeteaseAuth.getAccessToken(this.code);
        } else if ("renren" .equals(this.snsName)) {
            token = RenrenAuth.requestAccessToken(this.code);
        }
        return token;
    }

    protected final void onCancelled() {
        this.activity.baseHelper.hide();
    }

    protected final void onPostExecute(AccessToken accessToken) {
        this.activity.baseHelper.hide();
        // A token object without a token string counts as a failure, the same as a null result.
        if ((accessToken != null)
                && (accessToken.getToken() != null)) {
            // For renren the activity first loads its Renren login, before either request is sent.
            if ("renren" .contains(this.snsName)) {
                this.activity.loadRenrenLogin();
            }
            // The shared snsAuthorizing flag chooses the request. While authorizing, only the
            // network, extra and keys are sent; otherwise the activity's userId is added as well.
            // A null secret is sent as an empty string, so a token whose getSecret() returns null
            // goes out with "".
            if (MyAuraApplication.snsAuthorizing) {
                this.activity.executeRequest(this.snsName, this.extra, accessToken.getToken(),
                        accessToken.getSecret() != null ? accessToken
                                .getSecret() : "");
            } else {
                this.activity.executeRequestWithExtra(this.activity.userId,
                        this.snsName, this.extra, accessToken.getToken(),
                        accessToken.getSecret() != null ? accessToken
                                .getSecret() : "");
            }
        } else {
            this.activity.showErrorAndFinish();
        }
    }

    protected final void onPreExecute() {
        this.activity.baseHelper.show();
    }
}
