/*
 * Fetches the next page of comments at the activity's current page offset, appends it to the
 * existing list and refreshes the adapter already bound to the list. commentAdapter must have been
 * set earlier, because notifyDataSetChanged is called on it without a null check.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Comment;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;

import java.util.ArrayList;

final class CommentPageLoadTask
extends AsyncTask {
    final CommentActivity activity;

    private CommentPageLoadTask(CommentActivity context) {
        this.activity = context;
    }

    CommentPageLoadTask(CommentActivity commentActivity, byte unused) {
        this(commentActivity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return AuraApi.findComments(this.activity.currentUserId, this.activity.tweetText, this.activity.platform, this.activity.pageOffset, 0);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse json = (JsonResponse)result;
        this.activity.onLoadFinished();
        if (json != null && json.isSuccess()) {
            try {
                ArrayList<Comment> arrayList = CommentActivity.parseComments(json);
                for (int i = 0; i < arrayList.size(); ++i) {
                    this.activity.comments.add(arrayList.get(i));
                }
                Pagination tpage = PeopleApi.getPagination(json);
                // Load-more is disabled once offset plus page size reaches the total and
                // re-enabled otherwise; for example, offset 20, page size 20 and total 50 give 40
                // < 50, so it stays on.
                if (this.activity.pageOffset + PeopleApi.pageSize >= tpage.getTotal()) {
                    this.activity.commentList.setLoadMoreEnabled(false);
                } else if (!this.activity.commentList.isLoadMoreEnabled()) {
                    this.activity.commentList.setLoadMoreEnabled(true);
                }
                this.activity.commentAdapter.notifyDataSetChanged();
                return;
            }
            catch (DataConvertException e) {
                // A conversion failure in parsing or pagination shows the data error and skips the
                // adapter refresh, and any comments already appended stay in the list.
                e.printStackTrace();
                this.activity.showDataError();
            }
        } else {
            // A null or failed response is handed to saveResponse.
            this.activity.saveResponse(json);
        }
    }

    @Override
    protected final void onPreExecute() {
    }
}
