/*
 * Completes a social-network sign-in in a web view and then offers ways to invite friends from
 * that network. The Sns from the launch intent sets the title and decides where invites go.
 * handleIntent serves both the first launch and redirects delivered through onNewIntent. A "url"
 * extra just loads that page. Otherwise the credential in the callback Uri is exchanged by an
 * AuthTokenTask that lifecycleTracker keeps track of.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pelridex.myaura.bean.Sns;

public class AuthResultActivity extends AuthBaseActivity {

    Sns sns;
    String userId;
    WebView webView;
    Button inviteButton;
    String phoneNumber;
    String snsName;

    void handleIntent(Intent intent) {
        if (intent == null) return;

        if (baseHelper != null) {
            baseHelper.hide();
        }

        // A "url" extra takes priority, and the callback Uri in getData is examined only when that
        // extra is absent.
        String url = intent.getStringExtra("url");

        if (url != null) {
            // Only http and https addresses are loaded; anything else is ignored without feedback.
            if (isWebUrl(url)) {
                webView.loadUrl(url);
            }
        } else {
            String tmp;
            String type;
            String code = "";
            Uri uri = intent.getData();
            if (uri == null) return;
            // The type parameter decides where the credential is: most types use "code", the two
            // verifier-style types use "oauth_verifier", and an unknown type leaves code as "".
            type = uri.getQueryParameter("type");

            if ("kaixin".equals(type) ||
                    "renren".equals(type) ||
                    "jiepang".equals(type) ||
                    "foursquare".equals(type) ||
                    "sina".equals(type) ||
                    "netease".equals(type)
                    ) {
                code = uri.getQueryParameter("code");
            } else if ("tencent".equals(type) || "twitter".equals(type)) {
                code = uri.getQueryParameter("oauth_verifier");
            }
            // Catches both a missing parameter, for which getQueryParameter returns null, and an
            // unknown type; for example, type=abc keeps code "" and ends here.
            if (code == null || code.length() == 0) {
                showErrorAndFinish();
                return;
            }
            // tmp is "1" only for the first verifier-style type checked above and "2" for every
            // other type, and it is handed to the token task with the type and code.
            tmp = "tencent".equals(type) ? "1" : "2";
            // Cancelling first means a repeated redirect never leaves two token exchanges running
            // at once.
            lifecycleTracker.cancelRunning();
            lifecycleTracker.addTask(
                    new AuthTokenTask(this, type, tmp, code).execute());
        }
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    // Invites friends of the given SNS, either through the web view, the browser or an SMS
    void inviteFriends(String type) {
        // Each type takes its own path: some load the Sns URL into the web view, two open an SMS
        // composer to the Sns phone number with a prefilled body, one hands the URL to an external
        // viewer, and an unknown type does nothing.
        if (type.equals("sina")) {
            webView.loadUrl(sns.getUrl());
            phoneNumber = sns.getTel();
        } else if (type.equals("tencent")) {
            phoneNumber = sns.getTel();
            Uri uri = Uri.parse("smsto:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", getString(R.string.auth_invite_sms_body));
            // When no app handles ACTION_SENDTO, the exception is caught and a toast is shown
            // instead of the app crashing.
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.auth_sms_unavailable), 1000).show();
            }
        } else if (type.equals("kaixin")) {
            phoneNumber = sns.getTel();
            Uri uri = Uri.parse("smsto:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", getString(R.string.auth_invite_sms_body));
            try {
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.auth_sms_unavailable), 1000).show();
            }
        } else if (type.equals("jiepang")) {
            webView.loadUrl(sns.getUrl());
        } else if (type.equals("foursquare")) {
            String inviteUrl = sns.getUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(inviteUrl));
            startActivity(intent);
        } else if (type.equals("netease")) {
            webView.loadUrl(sns.getUrl());
        } else if (type.equals("renren")) {
            webView.loadUrl(sns.getUrl());
        }
    }

    void loadRenrenLogin() {
        webView.loadUrl("https://login.renren.com/mlogin/auth/swipe");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internal_auth_result);

        ImageButton backButton = (ImageButton) findViewById(R.id.toolbar_finish_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new AuthResultFinishListener(this));

        sns = (Sns) getIntent().getSerializableExtra("sns");

        // Without an Sns only the back button is set up; the invite button, the web view and
        // handleIntent are all skipped.
        if (sns == null) return;

        TextView titleText = (TextView) findViewById(R.id.title_text_view);
        if (sns.getName() != null) {
            titleText.setText(sns.getName());
        }
        snsName = sns.getSource();

        inviteButton = (Button) findViewById(R.id.save_button);
        inviteButton.setVisibility(View.VISIBLE);
        inviteButton.setText(getString(R.string.auth_invite_follow_friend));
        inviteButton.setOnClickListener(new AuthResultToggleListener(this));

        userId = getPreference("Aura_User_ID");
        webView = (WebView) findViewById(R.id.auth_web_result);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new AuthResultWebViewClient(this));
        // Runs last so the web view and its client exist before the launch intent is handled.
        handleIntent(getIntent());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseHelper != null) {
            baseHelper.dismiss();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
        super.onNewIntent(intent);
    }

}
