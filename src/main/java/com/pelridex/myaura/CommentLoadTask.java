/*
 * Fetches one page of comments for BrowseComment's tweet on a background thread, reading userId,
 * tweetId, platform, offset and page from the activity. A LoadingOverlay shows from onPreExecute
 * until the result arrives. On success the parsed comments are appended and the load-more switch
 * is set from the pagination total. A failed response goes to the activity's saveResponse.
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

/**
 * Loads the comments of BrowseComment's tweet behind a loading overlay and appends them to the
 * list.
 */
final class CommentLoadTask
extends AsyncTask {
    final BrowseComment activity;
    /**
     * Created in the constructor, shown in onPreExecute and hidden first thing in onPostExecute.
     */
    LoadingOverlay dialog;

    private CommentLoadTask(BrowseComment context) {
        this.activity = context;
        this.dialog = new LoadingOverlay(context);
    }

    /**
     * The byte argument is ignored; this is the constructor used from outside the class.
     */
    CommentLoadTask(BrowseComment browseComment, byte unused) {
        this(browseComment);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return AuraApi.findComments(this.activity.userId, this.activity.tweetId, this.activity.platform, this.activity.offset, this.activity.page);
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse json = (JsonResponse)result;
        this.dialog.hideSpinner();
        // Runs before the response is checked, so loading ends on success, on failure and on parse
        // errors alike.
        BrowseComment.finishLoading(this.activity);
        if (json != null && json.isSuccess()) {
            try {
                ArrayList<Comment> arrayList = BrowseComment.parseComments(json);
                this.activity.comments.addAll(arrayList);
                // When there are no comments at all, pagination is not read and the adapter is not
                // notified.
                if (this.activity.comments.size() > 0) {
                    Pagination tpage = PeopleApi.getPagination(json);
                    // Load more stays on while another page exists. If pageSize is 20 and offset
                    // is 0, a total of 35 gives 20 < 35, so it is on; a total of 20 turns it off.
                    this.activity.listView.setLoadMoreEnabled(this.activity.offset + PeopleApi.pageSize < tpage.getTotal());
                    this.activity.adapter.notifyDataSetChanged();
                }
            }
            catch (DataConvertException e) {
                e.printStackTrace();
                this.activity.getSessionManager().showNetworkError();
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
