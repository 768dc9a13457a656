/*
 * Holds an OAuth token pair, either given directly or parsed from a token endpoint's reply. Both
 * fields stay null when the reply is null, is JSON that fails to parse, or lacks the keys.
 */
package com.pelridex.myaura.auth.util;

import org.json.JSONObject;

/**
 * A token and its second value: the token secret for OAuth 1.0 (Twitter) or the refresh token for
 * OAuth 2.0. Both names read the same value, which the sign-in request sends as its fourth field.
 */
public final class AccessToken {

	private String token;

	private String secret;

	public AccessToken(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	/**
	 * Reads a token endpoint's reply: a JSON object, or a form-encoded string such as
	 * "access_token=...&refresh_token=...".
	 */
	public AccessToken(String response) {
		if (response == null) {
			return;
		}
		response = response.trim();
		if (response.startsWith("{")) {
			JSONObject json;
			try {
				json = new JSONObject(response);
			} catch (Exception e) {
				return;
			}
			token = json.optString("access_token", null);
			// refresh_token wins, oauth_token_secret is the fallback, and null is used when
			// neither is present.
			secret = json.optString("refresh_token", json.optString("oauth_token_secret", null));
		} else {
			// Pairs without "=" are skipped and a repeated key keeps its last value:
			// "oauth_token=a&oauth_token_secret=b%2Bc" gives token a and secret b+c.
			for (String pair : response.split("&")) {
				int at = pair.indexOf('=');
				if (at < 0) {
					continue;
				}
				String key = pair.substring(0, at);
				String value = java.net.URLDecoder.decode(pair.substring(at + 1));
				if ("access_token".equals(key) || "oauth_token".equals(key)) {
					token = value;
				} else if ("refresh_token".equals(key) || "oauth_token_secret".equals(key)) {
					secret = value;
				}
			}
		}
	}

	public String getToken() {
		return token;
	}

	public String getSecret() {
		return secret;
	}

	public String getRefreshToken() {
		return secret;
	}

	@Override
	public String toString() {
		// The secret is left out of the text.
		return "AccessToken{token=" + token + "}";
	}
}
