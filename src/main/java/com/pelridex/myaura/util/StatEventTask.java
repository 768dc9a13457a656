/*
 * Background task that passes the activity and event name to a_2.b off the UI thread, printing and
 * swallowing any exception; doInBackground always returns null.
 */
package com.pelridex.myaura.util;

import android.app.Activity;

import com.pelridex.myaura.base.BaseAsyncTask;
import com.umeng.analytics.a_2;

final class StatEventTask extends BaseAsyncTask {
    private final Activity activity;
    private final String eventName;

    StatEventTask(Activity activity, String eventName) {
        this.activity = activity;
        this.eventName = eventName;
    }

    private Void recordEvent() {
        try {
            a_2.b(activity, eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return recordEvent();
    }
}
