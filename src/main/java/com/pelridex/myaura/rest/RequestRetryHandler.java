package com.pelridex.myaura.rest;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

final class RequestRetryHandler implements HttpRequestRetryHandler {
    final RestClient client;

    RequestRetryHandler(final RestClient client) {
        this.client = client;
    }

    public final boolean retryRequest(final IOException exception, final int executionCount,
            final HttpContext context) {
        // executionCount counts attempts so far, so a request runs at most three times.
        if (executionCount >= 3) {
            // Do not retry if over max retry count
            return false;
        }
        // Checked before idempotency, so a dropped connection is retried even for POST requests.
        if (exception instanceof NoHttpResponseException) {
            // Retry if the server dropped connection on us
            return true;
        }
        // A failed handshake fails the same way again, so it is never retried.
        if (exception instanceof SSLHandshakeException) {
            // Do not retry on SSL handshake exception
            return false;
        }
        final HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
        // Requests carrying a body (POST, POST_FILE) count as non-idempotent and are not retried;
        // GET is.
        final boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
        if (idempotent) {
            // Retry if the request is considered idempotent
            return true;
        }
        return false;
    }
}
