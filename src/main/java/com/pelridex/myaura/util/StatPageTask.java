/*
 * Background task that passes the activity and page name to a_2.c off the UI thread, printing and
 * swallowing any exception; the result is always null.
 */
package com.pelridex.myaura.util;

import android.app.Activity;

import com.pelridex.myaura.base.BaseAsyncTask;
import com.umeng.analytics.a_2;

final class StatPageTask extends BaseAsyncTask {
    private final Activity activity;
    private final String pageName;

    StatPageTask(Activity activity, String pageName) {
        this.activity = activity;
        this.pageName = pageName;
    }

    private Void recordPage() {
        try {
            a_2.c(activity, pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return recordPage();
    }
}
