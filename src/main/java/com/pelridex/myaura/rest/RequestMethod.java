package com.pelridex.myaura.rest;

/**
 * The Http Method.
 */
public enum RequestMethod {
    /**
     * POST_FILE sends a multipart body holding params and one file.
     */
    GET, POST, POST_FILE;
}
