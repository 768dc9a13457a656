/*
 * Builds the OAuth 2 authorize URL and exchanges an authorization code for an AccessToken. The
 * client id, secret and redirect URI are static fields, so every instance and the static
 * getAuthorizeUrl share whatever the setters stored last. They must be set before either call.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.auth.util.HttpClient;
import com.pelridex.myaura.auth.util.PostParameter;

public final class FoursquareClient {
    public static String clientId = "";

    public static String clientSecret = "";

    public static String redirectUri = ".../callback.jsp";

    public static String baseUrl = "https://foursquare.com/";

    public static String authorizeUrl = "https://foursquare.com/oauth2/authorize";

    public static String accessTokenUrl = "https://foursquare.com/oauth2/access_token";

    public static String responseFormat = "json";

    /**
     * Each instance has its own HTTP client, used for the token POST.
     */
    protected HttpClient httpClient = new HttpClient();

    protected AccessToken accessToken = null;

    /**
     * The query carries response_type=code, client_id and redirect_uri in that order;
     * HttpClient.encodeParameters encodes them and the result is appended after "?".
     */
    public static String getAuthorizeUrl() {
        String parameters = HttpClient.encodeParameters(new PostParameter[] { new PostParameter("response_type",
                "code"), new PostParameter("client_id", clientId),
                new PostParameter("redirect_uri", redirectUri) });
        return authorizeUrl + "?" + parameters;
    }

    /**
     * Static, so the value applies to every instance, including ones created earlier.
     */
    public static void setClientId(String clientId) {
    	FoursquareClient.clientId = clientId;
    }

    public static void setClientSecret(String clientSecret) {
    	FoursquareClient.clientSecret = clientSecret;
    }

    public static void setRedirectUri(String redirectUri) {
    	FoursquareClient.redirectUri = redirectUri;
    }

    /**
     * Posts the authorization_code grant with the client id, secret, code and the redirect URI
     * stored at that moment, then builds an AccessToken from the response body. Failures propagate
     * to the caller.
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
