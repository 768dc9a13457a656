/*
 * Fetches one page of the timeline in the background and applies it to TimelineFragment on the
 * main thread. Two flags decide how the page lands: clearList empties the adapter first, and
 * refreshing empties it too, saves the page to the cache file and scrolls to the top. On success
 * the task advances the offset by the page size and writes offset, pagination and fromCache back
 * to the owner. It enables load-more only while pages remain.
 */
package com.pelridex.myaura.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.view.XListView;

import java.util.Date;
import java.util.List;

final class TimelineLoadTask extends AsyncTask<Object, Integer, Object> {
    private boolean refreshing;
    private boolean clearList;
    private int offset;
    private XListView listView;
    final TimelineFragment owner;

    public TimelineLoadTask(TimelineFragment owner2, XListView listView2, int offset2, boolean refreshing2, boolean clearList2) {
        owner = owner2;
        listView = listView2;
        refreshing = refreshing2;
        clearList = clearList2;
        offset = offset2;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The request reads the owner's current offset and saved timeline filter at run time, on
        // the background thread.
        return AuraApi.getTimeline(MyAuraApplication.userId, owner.localStore.getProfileString("timeline_sns_config"), owner.offset);
    }

    @Override
    protected final void onCancelled() {
        // A cancelled load still hides the spinner and stops both list indicators, so the list
        // does not stay in a loading state.
        owner.listStatus.hideSpinner();
        owner.listView.stopRefresh();
        owner.listView.stopLoadMore();
        owner.listView.setRefreshTime(new Date().toLocaleString());
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse obj = (JsonResponse) result;
        owner.listStatus.hideSpinner();
        owner.listView.stopRefresh();
        owner.listView.stopLoadMore();
        owner.listView.setRefreshTime(new Date().toLocaleString());
        listView.setVisibility(View.VISIBLE);
        // An unsuccessful response only stops the indicators and leaves the list, offset and
        // pagination unchanged.
        boolean success = obj.isSuccess();
        try {
            if (success) {
                List<TweetContent> tweets = PeopleApi.parseTweets(obj);
                // Only a refreshing load rewrites timeline_cache.data, and it saves just this
                // page.
                if (refreshing) {
                    owner.localStore.saveObjectInBackground("timeline_cache.data", tweets);
                }
                if (clearList || refreshing) {
                    owner.adapter.clear();
                }
                for (int i = 0; i < tweets.size(); ++i) {
                    owner.adapter.add(tweets.get(i));
                }
                owner.adapter.notifyDataSetChanged();
                owner.pagination = PeopleApi.getPagination(obj);
                // Example: offset 0 with a page size of 20 becomes 20. With a total of 15, that is
                // at least the total, so load-more is turned off.
                offset += PeopleApi.pageSize;
                owner.offset = offset;
                int total = owner.pagination.getTotal();
                if (offset >= total) {
                    listView.setLoadMoreEnabled(false);
                } else {
                    listView.setLoadMoreEnabled(true);
                }
                if (refreshing) {
                    listView.setSelection(0);
                }
                owner.fromCache = false;
            }
        } catch (DataConvertException e) {
            // If the response cannot be converted, the stack trace is printed and a network error
            // is shown instead.
            e.printStackTrace();
            owner.localStore.showNetworkError();
        }
    }
}
