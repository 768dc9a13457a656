/*
 * Applies one page of group members to GroupMembersFragment: onDataReady ends the list's refresh
 * and load-more indicators, and onSuccess parses the list array into People, then replaces or
 * extends members.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class GroupMembersCallback extends ResponseCallback {

	private final boolean refresh;
	final GroupMembersFragment fragment;

	GroupMembersCallback(GroupMembersFragment fragmnt, boolean flag) {
		super();
		fragment = fragmnt;
		refresh = flag;
	}

	@Override
	public void onDataReady() {
		super.onDataReady();
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime((new Date()).toLocaleString());
	}

	@Override
	public void onSuccess(JsonResponse jsonresponse) {
		JSONObject jsonobject = (JSONObject) jsonresponse.getData();
		Class<People> class1 = People.class;
		JSONArray membersArray = jsonobject.optJSONArray("list");
		try {
			
			ArrayList members = JsonMapper.fromJsonArray(class1, membersArray);

			// A refresh clears the list before adding, so it then holds only the first page;
			// otherwise the page is appended after the earlier ones.
			if (refresh) {
				fragment.members.clear();
			}
			fragment.members.addAll(members);
			fragment.adapter.notifyDataSetChanged();

			// A short page ends paging: with a page size of 20, a page of 20 items keeps
			// pull-to-load on and a page of 7 turns it off.
			if (members.size() < PeopleApi.pageSize) {
				fragment.listView.setPullLoadEnable(false);
			} else {
				fragment.listView.setPullLoadEnable(true);
			}

			// After a refresh the list scrolls back to its first row.
			if (refresh) {
				fragment.listView.setSelection(0);
			}
		} catch (DataConvertException e) {
			e.printStackTrace();
		}
	}
}
