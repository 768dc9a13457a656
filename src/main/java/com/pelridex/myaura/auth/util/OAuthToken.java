/*
 * Mutable holder for one OAuth 1.0 sign-in. Setters fill in the consumer, callback, token, secret
 * and verifier as the flow advances. Each parameter builder starts from a fresh base list and adds
 * its own step's fields. reset clears only the per-sign-in values, so the same consumer can start
 * over.
 */
package com.pelridex.myaura.auth.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * OAuth 1.0 state of one sign-in: consumer key and secret, callback, and the request or access
 * token with its secret and verifier. The parameter lists are unsigned; TwitterOAuth signs them.
 */
public final class OAuthToken {

	private String consumerKey;

	private String consumerSecret;

	private String callbackUrl;

	private String oauthToken;

	private String oauthTokenSecret;

	private String oauthVerifier;

	private String rawResponse;

	public void setConsumerKey(String consumerKey) {
		this.consumerKey = consumerKey;
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}

	public void setConsumerSecret(String consumerSecret) {
		this.consumerSecret = consumerSecret;
	}

	public void setCallbackUrl(String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public String getOauthToken() {
		return oauthToken;
	}

	public void setOauthToken(String oauthToken) {
		this.oauthToken = oauthToken;
	}

	public String getOauthTokenSecret() {
		return oauthTokenSecret;
	}

	public void setOauthTokenSecret(String oauthTokenSecret) {
		this.oauthTokenSecret = oauthTokenSecret;
	}

	public void setOauthVerifier(String oauthVerifier) {
		this.oauthVerifier = oauthVerifier;
	}

	public void setRawResponse(String rawResponse) {
		this.rawResponse = rawResponse;
	}

	/** Drops the token, its secret, the verifier and the raw reply; the consumer stays. */
	public void reset() {
		oauthToken = null;
		oauthTokenSecret = null;
		oauthVerifier = null;
		rawResponse = null;
	}

	public List<QParameter> getRequestTokenParameters() {
		// Each call builds a new list with a new timestamp and nonce, so two calls never share a
		// list.
		List<QParameter> params = baseParameters();
		params.add(new QParameter("oauth_callback", callbackUrl));
		return params;
	}

	public List<QParameter> getAccessTokenParameters() {
		// oauthToken and oauthVerifier must be set first; unset ones go in as null values.
		List<QParameter> params = baseParameters();
		params.add(new QParameter("oauth_token", oauthToken));
		params.add(new QParameter("oauth_verifier", oauthVerifier));
		return params;
	}

	private List<QParameter> baseParameters() {
		List<QParameter> params = new ArrayList<QParameter>();
		params.add(new QParameter("oauth_consumer_key", consumerKey));
		params.add(new QParameter("oauth_signature_method", "HMAC-SHA1"));
		// Seconds since the epoch: 1,000,000,000,000 ms gives 1000000000.
		params.add(new QParameter("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
		// nextInt(9876599) gives 0 to 9876598, so the nonce runs from 123400 to 9999998.
		params.add(new QParameter("oauth_nonce", String.valueOf(new Random().nextInt(9876599) + 123400)));
		params.add(new QParameter("oauth_version", "1.0"));
		return params;
	}
}
