/*
 * Loads one page of places into GroupPoisActivity. A page at offset 0 replaces the list, later
 * pages are appended, and the pull-to-load control and empty view are updated from the result.
 * onEnd stops the loading indicator whatever the outcome.
 */
package com.pelridex.myaura;

import android.view.View;

import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class PoiListCallback extends ResponseCallback {

    final GroupPoisActivity activity;

    PoiListCallback(GroupPoisActivity groupPoisActivity) {
        activity = groupPoisActivity;
    }

    @Override
	public final void onEnd() {
		GroupPoisActivity.stopLoading(activity);
	}

	@Override
	public final void onSuccess(final JsonResponse response) {
		JSONArray jsonArray = ((JSONObject) response.getData()).optJSONArray("list");
        ArrayList<Poi> mPois;
		try {
			if (activity.pageOffset == 0){
				activity.pois.clear();
			}
			mPois = JsonMapper.fromJsonArray(Poi.class, jsonArray);
			activity.pois.addAll(mPois);
			activity.adapter.notifyDataSetChanged();
			// A page shorter than the page size means there is nothing more to load
			if (mPois.size() < PeopleApi.pageSize){
				// With a page size of 20, for example, 12 returned items turn pull loading off,
				// while exactly 20 keep it on.
				activity.listView.setPullLoadEnable(false);
			}else{
				activity.listView.setPullLoadEnable(true);
			}
			if (activity.pois.size() > 0){
				activity.listView.setVisibility(View.VISIBLE);
			}else{
				activity.emptyView.setVisibility(View.VISIBLE);
				// hideMyLocation only matters when the list is empty, where it also hides the
				// currentLocation view.
				if (activity.hideMyLocation){
					activity.findViewById(R.id.currentLocation).setVisibility(View.GONE);
				}
			}
		} catch (DataConvertException e1) {
			e1.printStackTrace();
		}
	}
	
}
