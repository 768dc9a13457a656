/*
 * Receives one page of group join applications for GroupApplyFragment and merges it into the
 * fragment's applyUsers list. onDataReady ends the pull indicators and stamps the refresh time.
 * onSuccess clears or appends the rows, advances the fragment's offset and sets the load-more and
 * empty-view state.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.GroupApplyUser;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class GroupApplyListCallback extends ResponseCallback {
	final GroupApplyFragment fragment;
	private final boolean refresh;
	
	GroupApplyListCallback(GroupApplyFragment that, boolean fresh) {
		fragment = that;
		refresh = fresh;
	}

    @Override
    public final void onDataReady() {
    	// Both indicators are stopped because this callback serves both refresh and load-more
    	// requests.
    	super.onDataReady();
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime(new Date().toLocaleString());
    }

    @Override
    public final void onSuccess(JsonResponse response) {

        JSONObject jsonData = (JSONObject) response.getData();
        try {
            // optJSONArray returns null when "list" is missing or is not an array.
            JSONArray members = jsonData.optJSONArray("list");
			ArrayList<GroupApplyUser> applies = JsonMapper.fromJsonArray(GroupApplyUser.class, members);
            if (refresh) {
                fragment.applyUsers.clear();
            }
            fragment.applyUsers.addAll(applies);
            fragment.adapter.notifyDataSetChanged();

            // The offset moves ahead by a full page even when fewer rows came back.
            fragment.offset = fragment.offset + PeopleApi.pageSize;
            // Example, with a page size of 20: 20 rows keep load-more on, while 7 rows mark the
            // last page and turn it off.
            if (applies.size() < PeopleApi.pageSize) {
                fragment.listView.setPullLoadEnable(false);
            } else {
                fragment.listView.setPullLoadEnable(true);
            }

            if (refresh) {
                fragment.listView.setSelection(0);
            }

            if (fragment.applyUsers.size() == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            } else {
                fragment.emptyView.setVisibility(View.GONE);
            }
        } catch (DataConvertException e) {
            e.printStackTrace();
        }
    }
}
