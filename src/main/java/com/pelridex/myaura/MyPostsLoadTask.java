/*
 * Loads the current user's profile and shows it as the user's own posts, with the fetcher's
 * loading indicator covering the request. On success, a PostsPagerFragment built with the user and
 * an isMyPost flag replaces the activity's content view. Error responses go to the response-error
 * handler in preferences; a conversion error shows a network error.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.fragment.PostsPagerFragment;

final class MyPostsLoadTask extends AsyncTask {
    final MyPostsActivity activity;
    private String source;
    private String userId;

    public MyPostsLoadTask(MyPostsActivity activity) {
        // source is always "pelridex". Both ids passed to the API come from activity.userId.
        this.source = "pelridex";
        this.activity = activity;
        this.userId = activity.userId;
    }

    protected final Object doInBackground(Object...params) {
        // activity.userId is read again at run time, while the third argument is the copy taken at
        // construction.
        return AuraApi.getPeopleDetail(this.activity.userId, this.source, this.userId);
    }

    protected final void onCancelled() {
        super.onCancelled();
        // Cancelling hides the indicator here, since AsyncTask does not call onPostExecute after a
        // cancel.
        this.activity.fetcher.hideLoading();
    }

    protected final void onPostExecute(Object result) {
        JsonResponse response = (JsonResponse) result;
        super.onPostExecute(response);
        this.activity.fetcher.hideLoading();
        if(response.isSuccess()) {
            try {
                AuraUser user = AuraApi.parseAuraUser(response);
                Bundle args = new Bundle();
                // The user goes under "people" and true under "isMyPost"; Fragment.instantiate
                // sets this bundle as the fragment's arguments.
                args.putSerializable("people", user);
                args.putBoolean("isMyPost", true);
                PostsPagerFragment fragment = (PostsPagerFragment) Fragment
                        .instantiate(this.activity,
                                PostsPagerFragment.class.getName(), args);
                this.activity.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.content, fragment).commit();
            } catch (DataConvertException e) {
                this.activity.preferences.showNetworkError();
                e.printStackTrace();
            }
        } else {
            this.activity.preferences.handleResponseError(response);
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.fetcher.showLoading();
    }
}
