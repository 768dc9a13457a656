package com.pelridex.myaura.rest;

import com.pelridex.myaura.MyAuraApplication;

import org.json.JSONObject;

/**
 * The Class RestRequest.
 */
public final class RestRequest {
    RestClient client = null;
    private String url;
    String path = "";

    /**
     * Instantiates a new rest request.
     * 
     * @param urlBuilder the urlBuilder
     * @param method the method
     */
    public RestRequest(final UrlBuilder urlBuilder, final RequestMethod method) {
        // The path is stored apart from the full URL so getPath() returns the unprefixed resource
        // path.
        this.url = urlBuilder.getFullUrl();
        this.path = urlBuilder.getPath();

        client = new RestClient(url, method, MyAuraApplication.snsLoaded);
    }

    /**
     * Instantiates a new rest request.
     * 
     * @param url the url
     * @param method the method
     */
    public RestRequest(final String url, final RequestMethod method) {
        client = new RestClient(url, method, MyAuraApplication.snsLoaded);
        this.url = url;
    }

    /**
     * Gets the path.
     * 
     * @return the path
     */
    public final String getPath() {
        return path;
    }

    /**
     * Adds the param.
     * 
     * @param key the key
     * @param value the value
     */
    public final void addParam(final String key, final String value) {
        client.addParam(key, value);
    }

    /**
     * Adds the file.
     * 
     * @param key the key
     * @param bytes the bytes
     */
    public final void addFile(final String key, final byte[] bytes) {
        client.setFile(key, bytes);
    }

    /**
     * Sends the request to the remote server, and parse the result to a JSONObject.
     * 
     * @return the jSON object
     */
    public final JSONObject fetchJson() {
        JSONObject jsonObj = null;

        try {
            final String json = client.send();

            jsonObj = new JSONObject(json);
        } catch (final Exception e) {
            // any failure yields a null result
        }

        return jsonObj;
    }
}
