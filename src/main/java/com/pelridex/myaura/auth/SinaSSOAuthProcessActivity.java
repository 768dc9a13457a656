/*
 * Runs Sina single sign-on. onCreate starts the SSO helper with WeiboOAuth's client id and
 * redirect URI, and onActivityResult turns the returned Intent into an AccessToken. A successful
 * token goes to executeRequest while MyAuraApplication.snsAuthorizing is set, and otherwise to
 * executeRequestWithExtra with the stored user id. Cancellation and errors end in
 * showErrorAndFinish.
 */
package com.pelridex.myaura.auth;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pelridex.myaura.AuthBaseActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.base.SnsAuthLauncher;

/**
 * {@link #onActivityResult} 用来处理 SSO 授权以后的结果。
 * {@link #onCreate} 发起 SSO 授权登录。
 */
public class SinaSSOAuthProcessActivity extends AuthBaseActivity {
    
    SnsAuthLauncher launcher;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权的请求码
        if (requestCode == 32973) {
            // Only RESULT_OK and RESULT_CANCELED are handled for this request code; any other
            // result code leaves the activity open.
            if (resultCode == RESULT_OK) {
                // The error may arrive under "error" or "error_type"; either one skips the token
                // path.
                String error = data.getStringExtra("error");
                if (error == null)
                    error = data.getStringExtra("error_type");

                if (error == null) {
                    AccessToken accessToken = new AccessToken(data
                            .getStringExtra("access_token"), data
                            .getStringExtra("refresh_token"));
                    // Read before the branch, though only the executeRequestWithExtra call passes
                    // it on.
                    String userID = getSessionManager().getProfileString(
                            "Aura_User_ID");
                    // A missing refresh token is replaced so that neither call receives null.
                    if (MyAuraApplication.snsAuthorizing) {
                        executeRequest(
                                "sina",
                                "2",
                                accessToken.getToken(),
                                accessToken.getRefreshToken() != null ? accessToken
                                        .getRefreshToken() : "");
                    } else {
                        executeRequestWithExtra(
                                userID,
                                "sina",
                                "2",
                                accessToken.getToken(),
                                accessToken.getRefreshToken() != null ? accessToken
                                        .getRefreshToken() : "");
                    }
                } else {
                    // Both denial codes count as a user cancel and are logged that way.
                    if (error.equals("access_denied") || error.equals("OAuthAccessDeniedException")) {
                        Log.d("Weibo-authorize", "Login canceled by user.");
                        showErrorAndFinish();
                    } else {
                        // Other errors get their description appended before logging; for example,
                        // an "invalid_request" error with the description "bad code" is logged as
                        // "invalid_request:bad code".
                        String description = data.getStringExtra("error_description");
                        if (description != null) {
                            error = error + ":" + description;
                        }
                        Log.d("Weibo-authorize", "Login failed: " + error);
                        showErrorAndFinish();
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                showErrorAndFinish();
            }
        } else {
            // Results for any other request code go straight back to this activity's caller, and
            // then the activity closes.
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        launcher = new SnsAuthLauncher(this, null);

        // getOAuth is called before each WeiboOAuth read; its return value is not kept.
        SinaAuth.getOAuth();
        String appKey = WeiboOAuth.getClientId();
        SinaAuth.getOAuth();
        String redirectUrl = WeiboOAuth.getRedirectUri();

        // Built with this activity and handed to the SSO helper below.
        SinaSsoCallback ssoCallback = new SinaSsoCallback(this);

        com.b.a.a.a.b authActivity = new com.b.a.a.a.b(this, appKey, redirectUrl,
                ssoCallback);
        // Called right after construction, so the flow starts as soon as the activity is created.
        authActivity.a();
    }

}
