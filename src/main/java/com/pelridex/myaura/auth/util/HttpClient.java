/*
 * Minimal HttpURLConnection client for the OAuth flows. encodeParameters builds a UTF-8 form
 * string, which get puts in the query and post puts in the body. Both go through request, which
 * opens a connection, reads the whole reply and always disconnects.
 */
package com.pelridex.myaura.auth.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Small HTTP client for the OAuth token requests. Failures are thrown as RuntimeException, so
 * callers need no throws clause.
 */
public final class HttpClient {

	private static final int TIMEOUT_MS = 30000;

	public static String encodeParameters(PostParameter[] params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		for (PostParameter param : params) {
			// Example: (a,"1 2") followed by (b,null) gives "a=1+2&b", since URLEncoder writes
			// spaces as "+".
			if (sb.length() != 0) {
				sb.append("&");
			}
			sb.append(encode(param.name));
			if (param.value != null) {
				sb.append("=").append(encode(param.value));
			}
		}
		return sb.toString();
	}

	private static String encode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public HttpResponse2 get(String url, PostParameter[] params) {
		if (params != null && params.length > 0) {
			// Uses "&" when the URL already has a query: "x?k=v" with (a,1) becomes "x?k=v&a=1".
			url = url + (url.indexOf('?') < 0 ? "?" : "&") + encodeParameters(params);
		}
		return request(url, "GET", null);
	}

	/** Posts the parameters form-encoded and returns the body of the reply. */
	public String post(String url, PostParameter[] params) {
		// The status code is dropped, so an error reply's body comes back like a success.
		return request(url, "POST", encodeParameters(params)).getContent();
	}

	private HttpResponse2 request(String url, String method, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading are each capped at 30 s; a timeout becomes a
			// RuntimeException.
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod(method);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int status = connection.getResponseCode();
			// Status 400 and above is read from the error stream, which may be null; that case
			// gives an empty body.
			InputStream in = status >= 400 ? connection.getErrorStream()
					: connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, count);
				}
				in.close();
			}
			return new HttpResponse2(status, bytes.toString("UTF-8"));
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (connection != null) {
				// Runs on success and on failure alike, releasing the connection.
				connection.disconnect();
			}
		}
	}
}
