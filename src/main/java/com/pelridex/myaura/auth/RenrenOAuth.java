/*
 * Builds the authorization URL for the login.renren.com mobile OAuth endpoints and exchanges a
 * code for an access token. Client id, secret and redirect URI live in static fields shared across
 * instances, so they are set once, as RenrenAuth does, before either call. The code exchange is an
 * HTTP GET with the parameters in the query, and the text of the response body is handed to
 * AccessToken.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.auth.util.HttpClient;
import com.pelridex.myaura.auth.util.PostParameter;

public final class RenrenOAuth {
	protected HttpClient http;
	protected AccessToken accessToken;


	public static String clientId = "";
	public static String clientSecret = "";
	public static String redirectUri = ".../callback.jsp";

	public static String baseUrl = "https://login.renren.com/";
	public static String authorizeUrl = baseUrl + "mlogin/auth/auth";
	public static String accessTokenUrl = baseUrl + "mlogin/auth/token";
	public static String refreshTokenUrl = baseUrl + "mlogin/auth/token";
	public static String format = "json";

	public RenrenOAuth() {
		http = new HttpClient();
		accessToken = null;
	}

	/**
	 * Encodes nine pairs in the listed order. oauth_client and switchUser use the one-argument
	 * PostParameter constructor, so how they appear in the query depends on how
	 * HttpClient.encodeParameters renders them.
	 */
	public static String getAuthorizeUrl(String scope, String state,
			String display) {

		PostParameter[] nvps = new PostParameter[] {
				new PostParameter("response_type", "code"),
				new PostParameter("client_id", clientId),
				new PostParameter("redirect_uri", redirectUri),
				new PostParameter("scope", scope),
				new PostParameter("state", state),
				new PostParameter("display", display),
				new PostParameter("oauth_client"),
				new PostParameter("switchUser") };

		String q = HttpClient.encodeParameters(nvps);

		return new StringBuilder(String.valueOf(authorizeUrl)).append("?").append(q)
				.toString();
	}

	public static void setClientId(String clientId) {
		RenrenOAuth.clientId = clientId;
	}

	public static void setClientSecret(String clientSecret) {
		RenrenOAuth.clientSecret = clientSecret;
	}

	public static void setRedirectUri(String redirectUri) {
		RenrenOAuth.redirectUri = redirectUri;
	}

	public final AccessToken requestAccessToken(String code) {
		try {
			PostParameter[] params = new PostParameter[] {
					new PostParameter("grant_type", "authorization_code"),
					new PostParameter("client_id", clientId),
					new PostParameter("client_secret", clientSecret),
					new PostParameter("code", code),
					new PostParameter("redirect_uri", redirectUri) };

			// getContent() takes the body from the GET response. redirect_uri is read from the
			// same static field that the authorize URL used, which keeps the two steps consistent.
			return new AccessToken(http.get(accessTokenUrl, params).getContent());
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

		RenrenOAuth sdk = (RenrenOAuth) o;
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
		return "KxSDK{" + "http=" + http + ", accessToken='" + accessToken
				+ '\'' + '}';
	}

}
