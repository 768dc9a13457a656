/*
 * Drives the OAuth 1.0a flow through one shared TwitterOAuth and a single static request token.
 * getAuthorizeUrl must run first: it fetches a request token and stores it back in the static
 * field. requestAccessToken then signs the verifier exchange with that same stored token. Both
 * methods print exceptions and return null instead of throwing.
 */
package com.pelridex.myaura.auth;

import com.pelridex.myaura.auth.util.AccessToken;
import com.pelridex.myaura.auth.util.OAuthToken;
import com.pelridex.myaura.config.ServerConfig;

public final class TwitterAuth {
	private static OAuthToken requestToken;
	private static TwitterOAuth oauth;

	static {
		oauth = new TwitterOAuth();
		requestToken = new OAuthToken();
		requestToken.setConsumerKey("YOUR_TWITTER_CONSUMER_KEY");
		requestToken
				.setConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET");
		requestToken.setCallbackUrl(ServerConfig.getApiBaseUrl() + "/AuraMesh/authorise?type=twitter");

	}

	public static AccessToken requestAccessToken(String code) {
		AccessToken accessToken = null;
		try {
			accessToken = oauth.requestAccessToken(requestToken, code);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return accessToken;
	}

	public static String getAuthorizeUrl() {
		String returnUrl = null;
		try {
			requestToken = oauth.fetchRequestToken(requestToken);
			String oauth_token = requestToken.getOauthToken();
			returnUrl = TwitterOAuth.authorizeUrl + "?oauth_token="
					+ oauth_token;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when fetching the request token throws. The URL is otherwise built from whatever
		// oauth token the request token holds after the fetch.
		return returnUrl;
	}
}
