/*
 * Loads further comments for BrowseComment without an overlay. It requests comments at the
 * activity's current offset with page 0, then appends them on the main thread, updates load more
 * from the pagination total and notifies the adapter. It reads offset but does not change it.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;

/**
 * Loads the page of comments at BrowseComment's offset and appends it to the list.
 */
final class LoadMoreTask
extends AsyncTask {
    final BrowseComment activity;

    private LoadMoreTask(BrowseComment context) {
        this.activity = context;
    }

    LoadMoreTask(BrowseComment browseComment, byte unused) {
        this(browseComment);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return AuraApi.findComments(this.activity.userId, this.activity.tweetId, this.activity.platform, this.activity.offset, 0);
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse json = (JsonResponse)result;
        // Called before the result is checked, so loading ends however the request went.
        BrowseComment.finishLoading(this.activity);
        if (json != null && json.isSuccess()) {
            try {
                this.activity.comments.addAll(BrowseComment.parseComments(json));
                Pagination tpage = PeopleApi.getPagination(json);
                // For example, if pageSize is 20, an offset of 40 with a total of 45 gives 60 <
                // 45, which is false, so load more turns off.
                this.activity.listView.setLoadMoreEnabled(this.activity.offset + PeopleApi.pageSize < tpage.getTotal());
                this.activity.adapter.notifyDataSetChanged();
            }
            catch (DataConvertException e) {
                e.printStackTrace();
                this.activity.getSessionManager().showNetworkError();
            }
        } else {
            // A null or failed response is handed to saveResponse, and the list is left untouched.
            this.activity.saveResponse(json);
        }
    }
}
