/*
 * Shows a loading overlay, fetches the tweet's detail from PeopleApi in the background and gives
 * the parsed TweetContent to BrowseComment.displayTweet. The overlay is hidden both on completion
 * and on cancellation. A null reply, an unsuccessful reply or a conversion error all fall through
 * to the activity's own tweet, so the header gets a tweet on every completed run.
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

/**
 * Fetches the detail of a kaixin or renren tweet for BrowseComment's header; the tweet of the
 * intent is shown when that fails.
 */
final class SnsTweetTask
extends AsyncTask {
    final BrowseComment activity;
    /**
     * Created in the constructor, so it already exists when onPreExecute shows it.
     */
    LoadingOverlay dialog;

    private SnsTweetTask(BrowseComment context) {
        this.activity = context;
        this.dialog = new LoadingOverlay(context);
    }

    SnsTweetTask(BrowseComment browseComment, byte unused) {
        this(browseComment);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return PeopleApi.findActivityDetail(this.activity.userId, this.activity.platform, this.activity.tweetId);
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        this.dialog.hideSpinner();
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse json = (JsonResponse)result;
        this.dialog.hideSpinner();
        if (json != null && json.isSuccess()) {
            try {
                BrowseComment.displayTweet(this.activity, JsonMapper.fromJson(TweetContent.class, (JSONObject)json.getData()));
                // Returning here skips the fallback below once the fetched tweet is shown.
                return;
            }
            catch (DataConvertException e) {
                e.printStackTrace();
            }
        }
        BrowseComment.displayTweet(this.activity, this.activity.tweet);
    }

    @Override
    protected final void onPreExecute() {
        this.dialog.show();
    }
}
