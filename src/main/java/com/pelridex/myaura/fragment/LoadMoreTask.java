/*
 * Handles the list's load-more request by waiting 500 ms in doInBackground and then, in
 * onPostExecute, loading the next page into the fragment.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.base.BaseAsyncTask;

final class LoadMoreTask extends BaseAsyncTask {

    private final YuanfenListFragment fragment;

    LoadMoreTask(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute((Void) result);

        // With pageSize 10, offset 0 becomes 10 and rows 10 to 19 are read; false, false keeps the
        // existing rows and plays no alert.
        fragment.offset += fragment.pageSize;
        fragment.loadNotifications(false, false);
    }
}
