/*
 * Waits half a second off the UI thread, then advances the activity's page offset by one page and
 * loads notifications at the new offset.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

final class NotifDelayTask extends AsyncTask {
    final NotifActivity activity;

    NotifDelayTask(NotifActivity activity) {
        this.activity = activity;
    }

    private static Void delayHalfSecond() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected final Object doInBackground(Object...params) {
        return delayHalfSecond();
    }

    protected final void onPostExecute(Object result) {
        // For example, offset 0 with pageSize 20 becomes 20, and loadNotifications then runs with
        // offset 20.
        this.activity.pageOffset = this.activity.pageOffset + this.activity.pageSize;
        this.activity.loadNotifications();
    }
}
