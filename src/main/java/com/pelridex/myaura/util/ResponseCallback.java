/*
 * Hooks that RequestTask calls around one request. Only onSuccess must be implemented; the default
 * onError passes the response to AppHelper.handleResponseError.
 */
package com.pelridex.myaura.util;

import com.pelridex.myaura.bean.JsonResponse;

public abstract class ResponseCallback {

    public void onError(AppHelper endpoint, JsonResponse response) {
        endpoint.handleResponseError(response);
    }

    public void onStart() {
    }

    public void onEnd() {
    }

    public abstract void onSuccess(JsonResponse response);

    public void onDataReady() {
    }
}
