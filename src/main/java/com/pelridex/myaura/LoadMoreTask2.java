/*
 * Delays a page load: the background step only sleeps. Then, on the main thread, the activity's
 * pageOffset is advanced by one page before loadNotifications runs with all three flags false.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.BaseAsyncTask;

/**
 * Waits 500 ms in the background, then appends the next page on the main thread.
 */
final class LoadMoreTask2 extends BaseAsyncTask {

    private final RequestYuanfenActivity activity;

    LoadMoreTask2(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // An interrupted sleep is only logged, and the page is still loaded.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        // For example, a pageOffset of 0 with a pageSize of 10 becomes 10.
        activity.pageOffset += activity.pageSize;
        activity.loadNotifications(false, false, false);
    }
}
