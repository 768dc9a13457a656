/*
 * Builds links to the server's HTML5 topic page and shortens links through a remote JSON service
 * using the Apache HTTP client. The static block sets the 5000 ms connect and read timeouts that
 * every client shortenUrl creates shares. It also fixes the topic base URL from ServerConfig once,
 * using a built-in host when the config value is null or empty.
 */
package com.pelridex.myaura.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONObject;

import com.pelridex.myaura.config.ServerConfig;

public final class UrlHelper {

    private static BasicHttpParams httpParams;

    /**
     * Ends in "topicId=" so buildTopicUrl can append the id directly.
     */
    private static String topicBaseUrl;

    static {
        httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
        HttpConnectionParams.setSoTimeout(httpParams, 5000);

        String serverUrl = ServerConfig.getServerUrl();
        if (serverUrl == null || "".equals(serverUrl)) {
            serverUrl = "http://api.backend.example";
        }
        topicBaseUrl = String.valueOf(serverUrl) + "/AuraMesh/html5/displayTopic?topicId=";
    }

    /**
     * Shortens the given URL through the Sina short URL service; returns the
     * original URL when the request fails.
     */
    public static String shortenUrl(String url) {
        String baseUrl = "http://api.t.sina.com.cn/short_url/shorten.json?source=YOUR_APP_KEY&url_long=";
        // URLEncoder.encode without a charset uses the platform default encoding.
        baseUrl = String.valueOf(baseUrl) + URLEncoder.encode(url);
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        try {
            HttpGet httpRequest = new HttpGet(baseUrl);
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            // Any status other than 200 returns the input URL unchanged.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = httpResponse.getEntity();
                BufferedHttpEntity bufferedHttpEntity = new BufferedHttpEntity(entity);
                InputStream is = bufferedHttpEntity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                // Only the first line is read, as a JSON array whose first object holds
                // "url_short"; a missing key keeps the original URL. A missing first object throws
                // inside the try, which also returns the input.
                String line = reader.readLine();
                JSONArray jsonArray = new JSONArray(line);
                JSONObject jsonObject = jsonArray.optJSONObject(0);
                url = jsonObject.optString("url_short", url);
                is.close();
            }
        } catch (Exception e) {
            httpClient.getConnectionManager().shutdown();
        }
        return url;
    }

    /**
     * For example, topicId "42" with type 3 gives the base URL followed by "42&type=3"; topicId is
     * not URL-encoded.
     */
    public static String buildTopicUrl(String topicId, int type) {
        return String.valueOf(topicBaseUrl) + topicId + "&type=" + type;
    }
}
