package com.pelridex.myaura.rest;

import com.pelridex.myaura.config.ServerConfig;

/**
 * Restful resources path builder. The path is appended to the configured server url.
 *
 */
public final class UrlBuilder {

    /**
     * Make a new UrlBuilder for the given path.
     * 
     * @param path the path
     * @return the url builder instance
     */
    public static UrlBuilder of(final String path) {

        return new UrlBuilder(path);
    }

    private String fullUrl;
    private String path;

    private UrlBuilder(final String path) {
        this.path = path;
        String host = ServerConfig.getServerUrl();

        // A null or empty server URL falls back to the default host.
        if (host == null || "".equals(host)) {
            host = "http://api.server.example";
        }

        host = host + path;
        fullUrl = host;
    }

    /**
     * Gets the full url.
     * 
     * @return the full url
     */
    public final String getFullUrl() {
        return fullUrl;
    }

    /**
     * Gets the path.
     * 
     * @return the path
     */
    public final String getPath() {
        return path;
    }
}
