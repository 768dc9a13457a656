/*
 * Builds the Jiepang OAuth authorize URL and exchanges an authorization code for an AccessToken.
 * The credentials and redirect URI live in static fields, so setters called through any instance
 * affect all instances and the static getAuthorizeUrl. They must be set before either call.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.auth.util.HttpClient;
import com.pelridex.myaura.auth.util.PostParameter;

public final class JiepangClient {
    public static String clientId = "";

    public static String clientSecret = "";

    public static String redirectUri = ".../callback.jsp";

    public static String baseUrl = "http://jiepang.com/";

    public static String authorizeUrl = "http://jiepang.com/oauth/authorize";

    public static String accessTokenUrl = "http://jiepang.com/oauth/token";

    public static String responseFormat = "json";

    /**
     * Each instance has its own HTTP client for the token request.
     */
    protected HttpClient httpClient = new HttpClient();

    protected AccessToken accessToken = null;

    /**
     * Adds state and display to the response_type, client_id and redirect_uri pairs, in that
     * order; JiepangAuth passes "mobile" as the display.
     */
    public static String getAuthorizeUrl(String state, String display) {
        String parameters = HttpClient.encodeParameters(new PostParameter[] { new PostParameter("response_type",
                "code"), new PostParameter("client_id", clientId),
                new PostParameter("redirect_uri", redirectUri),
                new PostParameter("state", state), 
                new PostParameter("display", display) });
        return authorizeUrl + "?" + parameters;
    }

    public static void setClientId(String clientId) {
    	JiepangClient.clientId = clientId;
    }

    public static void setClientSecret(String clientSecret) {
    	JiepangClient.clientSecret = clientSecret;
    }

    /**
     * Static, so the redirect used by both the authorize URL and the token request changes for
     * every instance.
     */
    public static void setRedirectUri(String redirectUri) {
    	JiepangClient.redirectUri = redirectUri;
    }

    /**
     * Sends the authorization_code grant with the current static credentials and redirect URI,
     * then builds an AccessToken from the response body. Exceptions reach the caller, and
     * JiepangAuth turns them into null.
     */
    public final AccessToken requestAccessToken(String code)
            {
        try {
            PostParameter[] params = { new PostParameter("grant_type",
                    "authorization_code"), new PostParameter("client_id", clientId),
                    new PostParameter("client_secret", clientSecret),
                    new PostParameter("code", code),
                    new PostParameter("redirect_uri", redirectUri) };
            String resultStr = httpClient.post(accessTokenUrl, params);
            return new AccessToken(resultStr);
        } catch (Exception e) {
            throw e;
        }
    }

}
