/*
 * Reloads comments while a LoadingOverlay is showing, and passes the activity's page as well as
 * its page offset to findComments. Results are appended to the existing list without clearing it.
 * Load-more and the adapter are updated only when the list holds at least one comment.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Comment;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;

import java.util.ArrayList;

final class CommentRefreshTask
extends AsyncTask {
    final CommentActivity activity;
    LoadingOverlay dialog;

    private CommentRefreshTask(CommentActivity context) {
        this.activity = context;
        this.dialog = new LoadingOverlay(context);
    }

    CommentRefreshTask(CommentActivity commentActivity, byte unused) {
        this(commentActivity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return AuraApi.findComments(this.activity.currentUserId, this.activity.tweetText, this.activity.platform, this.activity.pageOffset, this.activity.page);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse json = (JsonResponse)result;
        // The overlay is hidden and onLoadFinished is called before the result is checked, so both
        // happen on success and on failure.
        this.dialog.hideSpinner();
        this.activity.onLoadFinished();
        if (json != null && json.isSuccess()) {
            try {
                ArrayList<Comment> arrayList = CommentActivity.parseComments(json);
                for (int i = 0; i < arrayList.size(); ++i) {
                    this.activity.comments.add(arrayList.get(i));
                }
                // With an empty list, the method returns without touching load-more or the
                // adapter.
                if (this.activity.comments.size() > 0) {
                    Pagination tpage = PeopleApi.getPagination(json);
                    // Unlike the page task, this sets load-more explicitly both ways; for example,
                    // offset 0 and page size 20 turn it off for total 20 and on for total 21.
                    if (this.activity.pageOffset + PeopleApi.pageSize >= tpage.getTotal()) {
                        this.activity.commentList.setLoadMoreEnabled(false);
                    } else {
                        this.activity.commentList.setLoadMoreEnabled(true);
                    }
                    this.activity.commentAdapter.notifyDataSetChanged();
                }
                return;
            }
            catch (DataConvertException e) {
                e.printStackTrace();
                this.activity.showDataError();
            }
        } else {
            this.activity.saveResponse(json);
        }
    }

    @Override
    protected final void onPreExecute() {
        this.dialog.show();
    }
}
