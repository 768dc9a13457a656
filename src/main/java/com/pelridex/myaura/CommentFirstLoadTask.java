/*
 * Loads the first page of comments for the activity's tweet and platform, appends them to the
 * comment list and binds a new CommentAdapter2 to the list view. It reads the activity's user id,
 * tweet text, platform and page offset, and passes 0 as the last findComments argument.
 * onLoadFinished runs before the response is inspected, on success and failure alike.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.adapter.CommentAdapter2;
import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Comment;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;

import java.util.ArrayList;

final class CommentFirstLoadTask
extends AsyncTask {
    final CommentActivity activity;

    private CommentFirstLoadTask(CommentActivity context) {
        this.activity = context;
    }

    CommentFirstLoadTask(CommentActivity commentActivity, byte unused) {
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
                // resetPageOffset runs before parsing, and the load-more check below reads
                // pageOffset after it.
                this.activity.resetPageOffset();
                ArrayList<Comment> arrayList = CommentActivity.parseComments(json);
                for (int i = 0; i < arrayList.size(); ++i) {
                    this.activity.comments.add(arrayList.get(i));
                }
                // A new adapter is built and bound here, while the page task only notifies the
                // adapter that already exists.
                this.activity.commentAdapter = new CommentAdapter2(this.activity, this.activity.comments);
                this.activity.commentList.setAdapter(this.activity.commentAdapter);
                Pagination tpage = PeopleApi.getPagination(json);
                // Load-more is turned off when this page reaches the total; for example, offset 0,
                // page size 20 and total 15 give 20 >= 15. Nothing here turns it back on.
                if (this.activity.pageOffset + PeopleApi.pageSize >= tpage.getTotal()) {
                    this.activity.commentList.setLoadMoreEnabled(false);
                }
                return;
            }
            catch (DataConvertException e) {
                e.printStackTrace();
                this.activity.showDataError();
            }
        } else {
            // Both null and unsuccessful responses are handed to saveResponse.
            this.activity.saveResponse(json);
        }
    }

    @Override
    protected final void onPreExecute() {
    }
}
