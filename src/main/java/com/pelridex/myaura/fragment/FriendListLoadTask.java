/*
 * Loads one page of the user's friend list off the main thread and merges it into
 * FriendListFragment's state. doInBackground calls PeopleApi.getFriends with the current
 * pageIndex. onPostExecute parses the page, replaces or extends owner.friends, caches the first
 * page, advances pageIndex and updates pull-to-load and the empty view. Parse failures and failed
 * or null responses go to owner.cache for error display.
 */
package com.pelridex.myaura.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;
import com.pelridex.myaura.bean.People;

import java.util.ArrayList;

final class FriendListLoadTask extends AsyncTask<Object, Void, Object> {
	final FriendListFragment owner;
	
    private FriendListLoadTask(FriendListFragment that) {
    	owner = that;
	}
    
	/**
	 * The byte argument is ignored, and the call only delegates to the private constructor.
	 */
	FriendListLoadTask(FriendListFragment that, byte b) {
		this(that);
	}

	@Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... params) {
        // pageIndex is an item offset, not a page number, and it is read here on the worker
        // thread. The same user id fills both id parameters.
        return PeopleApi.getFriends(MyAuraApplication.userId, MyAuraApplication.userId, owner.pageIndex + "");
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        owner.statusView.hide();
    }

    @Override
    protected void onPostExecute(Object result) {
        JsonResponse response = (JsonResponse) result;
        // The refresh and status indicators are cleared before the result is checked, so they stop
        // on success and on every error path.
        owner.stopRefreshing();
        owner.statusView.hide();
        if (response != null && response.isSuccess()) {
            try {
                ArrayList<People> list = PeopleApi.parseFriends(response);

                // Offset 0 means a first load or a refresh: that page is written to the cache and
                // replaces the old friends instead of being appended to them.
                if (owner.pageIndex == 0) {
                    owner.cache.saveObjectInBackground("friend_cache.data", list);
                    owner.friends.clear();
                }
                owner.listView.setVisibility(View.VISIBLE);
                owner.friends.addAll(list);
                owner.adapter.notifyDataSetChanged();
                Pagination pagination = PeopleApi.getPagination(response);
                // Example, if pageSize were 20 and the total 45: the offset goes 20, 40, 60, and
                // pull-to-load turns off once 60 reaches 45.
                owner.pageIndex += PeopleApi.pageSize;
                if (owner.pageIndex >= pagination.getTotal()) {
                    owner.listView.setPullLoadEnable(false);
                } else {
                    owner.listView.setPullLoadEnable(true);
                }
                if (owner.friends.size() == 0) {
                    owner.emptyView.setVisibility(View.VISIBLE);
                } else {
                    owner.emptyView.setVisibility(View.GONE);
                }
            } catch (DataConvertException e) {
                e.printStackTrace();
                owner.cache.showNetworkError();
            }
        } else {
            owner.cache.handleResponseError(response);
        }
    }
}
