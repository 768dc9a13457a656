/*
 * Handles the hot-groups response for GroupListFragment. It ends the list's refresh, parses the
 * myGroups and hotGroups arrays into Group lists, replaces the fragment's lists in place when they
 * differ, caches both to files and notifies only the changed adapters.
 * MyAuraApplication.uploadingPhoto forces both replacements once and is then cleared.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class GroupListCallback extends ResponseCallback {

	final GroupListFragment fragment;

	GroupListCallback(GroupListFragment fragmnt) {
		super();
		fragment = fragmnt;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(JsonResponse jsonresponse) {

		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime((new Date()).toLocaleString());

		JSONObject jsonobject = (JSONObject) jsonresponse.getData();
		JSONArray myGroupsArray = jsonobject.optJSONArray("myGroups");
		JSONArray hotGroupsArray = jsonobject.optJSONArray("hotGroups");

		try {
			boolean myGroupChanged = false;
			boolean hotGroupChanged;
			ArrayList<Group> myList = (ArrayList<Group>) JsonMapper.fromJsonArray(Group.class,
							myGroupsArray);
			ArrayList<Group> hotList = (ArrayList<Group>) JsonMapper.fromJsonArray(Group.class,
							hotGroupsArray);

			// A stored list that already carries the placeholder never equals a server list of
			// fewer than four groups, so such responses always rebuild it; an empty server list is
			// rebuilt too so that it gets the placeholder.
			if (!fragment.myGroups.equals(myList) || myList.size() == 0
					|| MyAuraApplication.uploadingPhoto) {
				myGroupChanged = true;

				fragment.myGroups.clear();
				fragment.myGroups.addAll(myList);

				// placeholder entry that opens the create-group dialog
				if (fragment.myGroups.size() < 4) {
					Group sparkGroup = new Group();
					sparkGroup.setId("CREATE_GROUP_ID");
					fragment.myGroups.add(sparkGroup);
				}
			}

			// Written whether or not the list changed; onActivityCreated reads this file back on
			// the next start to show groups before the request returns.
			fragment.cache
					.saveObjectInBackground("my_hot_group_cache.data", fragment.myGroups);

			hotGroupChanged = false;
			if (!fragment.hotGroups.equals(hotList) || MyAuraApplication.uploadingPhoto) {
				hotGroupChanged = true;

				fragment.hotGroups.clear();
				fragment.hotGroups.addAll(hotList);
			}

			fragment.cache.saveObjectInBackground("hot_group_cache.data", fragment.hotGroups);

			MyAuraApplication.uploadingPhoto = false;

			fragment.refreshAdapters(myGroupChanged, hotGroupChanged);
		} catch (DataConvertException e) {
			e.printStackTrace();
		}
	}
}
