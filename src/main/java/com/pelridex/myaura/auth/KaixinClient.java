/*
 * Kaixin OAuth 2.0 authorization-code flow built on static settings. getAuthorizeUrl builds the
 * browser URL from clientId, redirectUri and the caller's scope, state and display.
 * requestAccessToken later posts the returned code with the client secret and parses the reply
 * into an AccessToken. Both read the static fields at call time, so the setters must run first and
 * the redirect URI must be the same for both steps.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.auth.util.HttpClient;
import com.pelridex.myaura.auth.util.PostParameter;

public final class KaixinClient {
    public static String clientId = "";

    public static String clientSecret = "";

    public static String redirectUri = ".../callback.jsp";

    public static String authorizeUrl = "https://api.kaixin001.com/oauth2/authorize";

    public static String accessTokenUrl = "https://api.kaixin001.com/oauth2/access_token";

    protected HttpClient httpClient = new HttpClient();

    public static String getAuthorizeUrl(String scope, String state, String display) {
        // A null scope, state or display is sent as a bare name with no "=", because
        // encodeParameters drops the value part.
        String parameters = HttpClient.encodeParameters(new PostParameter[] { new PostParameter("response_type",
                "code"), new PostParameter("client_id", clientId),
                new PostParameter("redirect_uri", redirectUri),
                new PostParameter("scope", scope),
                new PostParameter("state", state),
                new PostParameter("display", display) });
        return authorizeUrl + "?" + parameters;
    }

    public static void setClientId(String clientId) {
    	KaixinClient.clientId = clientId;
    }

    public static void setClientSecret(String clientSecret) {
    	KaixinClient.clientSecret = clientSecret;
    }

    public static void setRedirectUri(String redirectUri) {
    	KaixinClient.redirectUri = redirectUri;
    }

    public final AccessToken requestAccessToken(String code) {
        PostParameter[] params = { new PostParameter("grant_type",
                "authorization_code"), new PostParameter("client_id", clientId),
                new PostParameter("client_secret", clientSecret),
                new PostParameter("code", code),
                new PostParameter("redirect_uri", redirectUri) };
        // A network failure surfaces as a RuntimeException from HttpClient.post; the reply body is
        // parsed whatever its status.
        return new AccessToken(httpClient.post(accessTokenUrl, params));
    }
}
