/*
 * Implements the OAuth 1.0a request-token and access-token exchanges using HMAC-SHA1 signed GET
 * requests. Both public methods take a parameter list from an OAuthToken and pass it to
 * buildSignedUrl. That method sorts the list, builds the signature base string from the method,
 * the normalised URL and the encoded parameters, and appends the signature; the resulting query is
 * sent with HttpClient.get. parseTokenResponse writes the oauth token and secret from the reply
 * back into the same OAuthToken, so that object carries state from fetchRequestToken into
 * requestAccessToken.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.auth.util.Base64;
import com.pelridex.myaura.auth.util.HttpClient;
import com.pelridex.myaura.auth.util.HttpResponse2;
import com.pelridex.myaura.auth.util.OAuthToken;
import com.pelridex.myaura.auth.util.QParameter;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TwitterOAuth {
	protected HttpClient http;
	protected AccessToken accessToken;


	public static String consumerKey = "";
	public static String consumerSecret = "";
	public static String callbackUrl = ".../callback.jsp";

	public static String baseUrl = "http://twitter.com/";
	public static String accessTokenUrl = baseUrl + "oauth/access_token";
	public static String authorizeUrl = baseUrl + "oauth/authorize";
	public static String format = "json";

	public TwitterOAuth() {
		http = new HttpClient();
		accessToken = null;
	}

	// HMAC-SHA1 over the message, keyed with "consumerSecret&tokenSecret", Base64-encoded
	private static String sign(String message, String oauthConsumerSecret,
			String oauthTokenSecret) {
		String result = null;

		try {
			Mac mac = Mac.getInstance("HmacSHA1");

			// The key is the encoded consumer secret, then '&', then the encoded token secret. A
			// null token secret contributes nothing after the '&'.
			String keyString = new StringBuilder()
					.append(URLEncoder.encode(oauthConsumerSecret))
					.append("&")
					.append(oauthTokenSecret == null ? ""
							: URLEncoder.encode(oauthTokenSecret)).toString();

			// Both the key bytes and the message bytes use the platform default charset.
			byte[] keyBytes = keyString.getBytes();

			SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
			mac.init(signingKey);
			byte[] rawHmac = mac.doFinal(message.getBytes());

			result = new String(Base64.encode(rawHmac));

		} catch (Exception e) {
		}

		// Any exception while signing is swallowed, and null is returned.
		return result;
	}

	private static String buildSignedUrl(String url, String httpMethod,
			String oauthConsumerSecret, String oauthTokenSecret,
			List<QParameter> oauthQueryParams) {

		// Sorts the caller's list in place by QParameter's natural ordering. The base string needs
		// parameters in sorted order, and the same sorted list is encoded twice below, so the sent
		// query and the signed string agree.
		Collections.sort(oauthQueryParams);

		String oauthQueryString = encodeParams(oauthQueryParams);

		// The query is appended only when it is non-empty, so the URL parsed next is the full
		// request URL.
		if (null != oauthQueryString && !oauthQueryString.equals("")) {
			url = new StringBuilder().append(url).append("?")
					.append(oauthQueryString).toString();
		}

		URL uri = null;
		try {
			// On a malformed URL the error is printed and uri stays null.
			uri = new URL(url);
		} catch (MalformedURLException e) {
			System.err.println("URL parse error:" + e.getLocalizedMessage());
		}

		StringBuilder sbMessage = new StringBuilder().append(
				httpMethod.toUpperCase()).append("&");

		// The base string is METHOD&encoded(normalised URL)&encoded(parameter string). For
		// example, it starts GET&http%3A%2F%2Ftwitter.com%2Foauth%2Frequest_token&... The
		// parameter string, already encoded once, is encoded a second time here.
		sbMessage.append(URLEncoder.encode(normalizeUrl(uri))).append("&")
				.append(URLEncoder.encode(encodeParams(oauthQueryParams)))
				.toString();

		String oauthSignature = sign(sbMessage.toString(), oauthConsumerSecret,
				oauthTokenSecret);

		// Returns only the query part, ending in the encoded signature, not the endpoint. Callers
		// prepend their URL and '?'.
		String requestUrl = new StringBuilder()
				.append(oauthQueryString)
				.append("&oauth_signature=")
				.append(URLEncoder.encode(oauthSignature)).toString();

		return requestUrl;
	}

	private static String normalizeUrl(URL url) {
		String result = null;
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(url.getProtocol());
			sb.append("://");
			sb.append(url.getHost());

			if (url.getProtocol().equals("http")
					|| url.getProtocol().equals("https")) {
				if (url.getPort() != -1) {
					sb.append(":");
					sb.append(url.getPort());
				}
			}
			sb.append(url.getPath());
			result = sb.toString();
		} catch (Exception ex) {
		}
		return result;
	}

	/**
	 * Joins name=value pairs with '&' in list order, encoding each side with URLEncoder, which
	 * turns a space into '+'. An empty list gives an empty string.
	 */
	private static String encodeParams(List<QParameter> oauthParams) {
		StringBuilder sb = new StringBuilder();
		for (QParameter param : oauthParams) {
			if (sb.length() != 0)
				sb.append("&");
			sb.append(URLEncoder.encode(param.getName())).append("=")
					.append(URLEncoder.encode(param.getValue()));
		}
		return sb.toString();
	}

	/**
	 * Expects a form-encoded body whose first field is the token and second is the secret, matched
	 * by position rather than name. For example, oauth_token=abc&oauth_token_secret=xyz sets token
	 * abc and secret xyz and returns true. It returns false, leaving the token and secret as they
	 * were, when the body is null or empty, has fewer than two fields, or the first two fields
	 * lack an '='. The raw response is stored whenever the body is non-empty.
	 */
	private static boolean parseTokenResponse(String str, OAuthToken token) {
		if (null != str && !str.equals("")) {
			token.setRawResponse(str);
			String[] mparams = str.split("&");
			if (mparams.length >= 2) {
				String accessToken = mparams[0];
				String accessTokenSecret = mparams[1];

				String[] t = accessToken.split("=");
				if (t.length >= 2) {
					token.setOauthToken(t[1]);
					t = accessTokenSecret.split("=");

					if (t.length >= 2) {
						token.setOauthTokenSecret(t[1]);

						// an optional third field is parsed but its value is not used
						if (mparams.length == 3) {
							String userName = mparams[2];
							String[] userNameArray = userName.split("=");
							if ("name".equals(userNameArray[0])) {
							}
						}
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Stores the verifier on the request token, then signs the call with the request token's
	 * secret and the consumer secret. On a parsable reply, requestToken's token and secret are
	 * overwritten with the access values, which become the returned AccessToken; otherwise the
	 * method returns null.
	 */
	public final AccessToken requestAccessToken(OAuthToken requestToken,
			String verifier) {
		requestToken.setOauthVerifier(verifier);
		String url = this.accessTokenUrl;
		String method = "GET";
		String oauthTokenSecret = requestToken.getOauthTokenSecret();
		String oauthConsumerSecret = requestToken.getConsumerSecret();
		List<QParameter> params = requestToken.getAccessTokenParameters();
		String signedUrl = this.buildSignedUrl(url, method, oauthConsumerSecret,
				oauthTokenSecret, params);
		String reqUrl = this.accessTokenUrl + "?" + signedUrl;

		HttpResponse2 resp = this.http.get(reqUrl, null);

		parseTokenResponse(resp.getContent(), requestToken);
		boolean b = parseTokenResponse(resp.getContent(), requestToken);
		return b ? new AccessToken(requestToken.getOauthToken(), requestToken.getOauthTokenSecret()) : null;
	}

	/**
	 * Signs with an empty token secret because no token exists yet. On an unparsable reply the
	 * token is reset. The same object is returned either way, and callers read getOauthToken from
	 * it.
	 */
	public final OAuthToken fetchRequestToken(OAuthToken requestToken) {

		String url = "http://twitter.com/oauth/request_token";
		String method = "GET";
		String oauthConsumerSecret = requestToken.getConsumerSecret();
		String oauthTokenSecret = "";
		List<QParameter> params = requestToken.getRequestTokenParameters();

		String queryString = this.buildSignedUrl(url, method,
				oauthConsumerSecret, oauthTokenSecret, params);

		System.out.println("queryString:" + queryString);

		String reqUrl = "http://twitter.com/oauth/request_token?" + queryString;

		HttpResponse2 resp = this.http.get(reqUrl, null);

		boolean b = parseTokenResponse(resp.getContent(), requestToken);
		if (!b) {
			requestToken.reset();
		}

		return requestToken;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		TwitterOAuth sdk = (TwitterOAuth) o;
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
		return "TwitterSDK{" + "http=" + http + ", accessToken='" + accessToken
				+ '\'' + '}';
	}
}
