/*
 * Reloads the first page of a BrowseComment screen's comments off the main thread and swaps them
 * in. doInBackground asks AuraApi for the activity's user, tweet and platform, starting from 0.
 * onPostExecute ends the loading state first. On success it resets the offset, replaces the shared
 * comments list and refreshes the adapter. A null or failed reply goes to saveResponse instead.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;

/**
 * Reloads BrowseComment's first page of comments in place of the ones shown.
 */
final class RefreshTask
extends AsyncTask {
    final BrowseComment activity;

    private RefreshTask(BrowseComment context) {
        this.activity = context;
    }

    /**
     * The byte argument is ignored; this constructor only gives the package a way to call the
     * private one.
     */
    RefreshTask(BrowseComment browseComment, byte unused) {
        this(browseComment);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return AuraApi.findComments(this.activity.userId, this.activity.tweetId, this.activity.platform, 0, 0);
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse json = (JsonResponse)result;
        BrowseComment.finishLoading(this.activity);
        if (json != null && json.isSuccess()) {
            try {
                BrowseComment.resetOffset(this.activity);
                this.activity.comments.clear();
                this.activity.comments.addAll(BrowseComment.parseComments(json));
                Pagination tpage = PeopleApi.getPagination(json);
                // Load-more stays on only while the total is larger than one page, so a total of
                // exactly pageSize turns it off.
                this.activity.listView.setLoadMoreEnabled(PeopleApi.pageSize < tpage.getTotal());
                this.activity.adapter.notifyDataSetChanged();
            }
            catch (DataConvertException e) {
                e.printStackTrace();
                this.activity.getSessionManager().showNetworkError();
            }
        } else {
            this.activity.saveResponse(json);
        }
    }
}
