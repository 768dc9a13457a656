/*
 * Immutable result of HttpClient.request. The constructor is package-private, so only classes in
 * this package create one.
 */
package com.pelridex.myaura.auth.util;

/**
 * Status code and body text of one HttpClient request.
 */
public final class HttpResponse2 {

	private final int statusCode;

	private final String content;

	HttpResponse2(int statusCode, String content) {
		this.statusCode = statusCode;
		this.content = content;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public String getContent() {
		return content;
	}
}
