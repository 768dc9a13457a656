/*
 * Handler bound to RequestYuanfenActivity. Every message, whatever its what or data, triggers
 * restartSearch on the handler's looper thread.
 */
package com.pelridex.myaura;

import android.os.Handler;
import android.os.Message;

/**
 * Reloads the first page whenever the service callback reports a notification.
 */
final class RefreshHandler extends Handler {

    private final RequestYuanfenActivity activity;

    RefreshHandler(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.restartSearch();
    }
}
