/*
 * Fetches one tweet's detail for the comment screen behind a LoadingOverlay and binds it to the
 * activity. If the call is unsuccessful or the data cannot be converted, the activity's existing
 * tweet is bound instead, and a conversion failure also shows the data error.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.util.JsonMapper;

import org.json.JSONObject;

final class TweetContentLoadTask
extends AsyncTask {
    final CommentActivity activity;
    LoadingOverlay dialog;

    private TweetContentLoadTask(CommentActivity context) {
        this.activity = context;
        this.dialog = new LoadingOverlay(context);
    }

    TweetContentLoadTask(CommentActivity commentActivity, byte unused) {
        this(commentActivity);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return PeopleApi.findActivityDetail(this.activity.currentUserId, this.activity.platform, this.activity.tweetText);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // Cancellation hides the overlay here, because onPostExecute, which otherwise hides it,
        // does not run for a cancelled task.
        this.dialog.hideSpinner();
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse json = (JsonResponse)result;
        super.onPostExecute(json);
        this.dialog.hideSpinner();
        if (json.isSuccess()) {
            try {
                // The response data is cast to JSONObject, and fromJson maps it onto a
                // TweetContent.
                TweetContent atc = JsonMapper.fromJson(TweetContent.class, (JSONObject)json.getData());
                this.activity.bindTweetContent(atc);
                return;
            }
            catch (DataConvertException e) {
                this.activity.bindTweetContent(this.activity.tweet);
                this.activity.showDataError();
                e.printStackTrace();
                return;
            }
        }
        this.activity.bindTweetContent(this.activity.tweet);
    }

    @Override
    protected final void onPreExecute() {
        this.dialog.show();
        super.onPreExecute();
    }
}
