/*
 * Builds one Apache DefaultHttpClient on the first request and hands that same instance to every
 * later caller. The client speaks HTTP/1.1 with UTF-8 content. Its pooled connection manager
 * resolves plain http on port 80 and https on port 443 through a scheme registry.
 */
package com.pelridex.myaura.rest;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * The one HttpClient shared by RestClient and the image loader. Its connection manager is thread
 * safe, and https goes through the default SSLSocketFactory.
 */
public final class HttpClientProvider {

	private static DefaultHttpClient httpClient;

	private HttpClientProvider() {
	}

	/**
	 * Synchronized, so two threads asking at once cannot each build a client; after the first
	 * call, the method only returns the cached instance.
	 */
	public static synchronized DefaultHttpClient getHttpClient() {
		if (httpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			// Connecting may take up to 30 seconds; once connected, a read may wait up to 120
			// seconds for data before it times out.
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 120000);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			// The same params feed both the manager and the client, so pooled connections carry
			// the timeouts set above.
			ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
			httpClient = new DefaultHttpClient(manager, params);
		}
		return httpClient;
	}
}
