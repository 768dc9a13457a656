/*
 * Builds OAuth 2 authorization-code URLs for the api.t.163.com endpoints and exchanges a returned
 * code for an access token. Client id, secret and redirect URI are static fields shared by every
 * instance, so the setters must run before getAuthorizeUrl or requestAccessToken, and any change
 * affects all callers at once. getAuthorizeUrl is static and needs no instance. requestAccessToken
 * uses the instance's HttpClient to POST the code and wraps the response in an AccessToken. Within
 * this class the accessToken field is only ever set to null, and it is read only by equals,
 * hashCode and toString.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.auth.util.HttpClient;
import com.pelridex.myaura.auth.util.PostParameter;

public final class NeteaseAuth2 {
    protected HttpClient http;
    protected AccessToken accessToken;


    public static String clientId = "";
    public static String clientSecret = "";
    public static String redirectUri = ".../callback.jsp";

    public static String baseUrl = "http://api.t.163.com/";
    public static String accessTokenUrl = baseUrl + "oauth2/access_token";
    public static String authorizeUrl = baseUrl + "oauth2/authorize";
    public static String format = "json";

    public NeteaseAuth2() {
	http = new HttpClient();
	accessToken = null;
    }

    public static void setClientId(String clientId) {
	NeteaseAuth2.clientId = clientId;
    }

    public static void setClientSecret(String clientSecret) {
	NeteaseAuth2.clientSecret = clientSecret;
    }

    public static void setRedirectUri(String redirectUri) {
	NeteaseAuth2.redirectUri = redirectUri;
    }

    /**
     * The display value is sent exactly as given. The result is authorizeUrl, then '?', then the
     * four pairs encoded by HttpClient.encodeParameters in the order listed.
     */
    public static String getAuthorizeUrl(String display) {
	PostParameter[] params = new PostParameter[] { new PostParameter("response_type", "code"),
		new PostParameter("client_id", clientId), new PostParameter("redirect_uri", redirectUri),
		new PostParameter("display", display), };
	String q = HttpClient.encodeParameters(params);
	return new StringBuilder(String.valueOf(authorizeUrl)).append("?").append(q).toString();
    }

    public final AccessToken requestAccessToken(String code) {
	try {
	    PostParameter[] params = new PostParameter[] { new PostParameter("grant_type", "authorization_code"),
		    new PostParameter("client_id", clientId), new PostParameter("client_secret", clientSecret),
		    new PostParameter("code", code), new PostParameter("redirect_uri", redirectUri) };

	    // OAuth 2 requires this redirect_uri to match the one sent in the authorize URL. Both
	    // requests read the same static field, so they stay in step only if setRedirectUri is not
	    // called between the two steps.
	    return new AccessToken(http.post(accessTokenUrl, params));
	} catch (Exception e) {
	    throw e;
	}
    }

    @Override
    public final boolean equals(Object o) {
	if (this == o)
	    return true;
	if (o == null || getClass() != o.getClass())
	    return false;

	NeteaseAuth2 sdk = (NeteaseAuth2) o;
	return http.equals(sdk.http) && accessToken.equals(sdk.accessToken);
    }

    @Override
    public final int hashCode() {
	int result;
	result = http.hashCode();
	result = 31 * result + (accessToken != null ? accessToken.hashCode() : 0);
	return result;
    }

    @Override
    public final String toString() {
	return "TwitterSDK{" + "http=" + http + ", accessToken='" + accessToken + '\'' + '}';
    }
}
