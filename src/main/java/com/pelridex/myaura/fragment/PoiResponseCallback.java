/*
 * Handles the place list response for PoiFootprintFragment, writing into its list, adapter, saved
 * copy and views. onDataReady stops both list indicators and stamps the refresh time. onSuccess
 * reads data.list into Poi objects and merges them according to the fragment's current offset.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class PoiResponseCallback extends
		ResponseCallback {
	PoiResponseCallback(
			PoiFootprintFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onDataReady() {
		super.onDataReady();

		owner.listView.stopRefresh();
		owner.listView.stopLoadMore();
		owner.listView
				.setRefreshTime(new Date().toLocaleString());
	}

	@Override
	public final void onSuccess(JsonResponse result) {
		// The response data is expected to be a JSON object holding a "list" array.
		JSONObject data = (JSONObject) result
				.getData();
		JSONArray array = data
				.optJSONArray("list");

		try {
			ArrayList<Poi> poiList = JsonMapper
					.fromJsonArray(Poi.class, array);
			// Offset 0 is a fresh start: the list is cleared, and this page alone is saved under
			// the same key that onActivityCreated reads.
			if (owner.offset == 0) {
				owner.poiList.clear();

				owner.cache
						.saveObjectInBackground(
								"footprint_cache",
								poiList);
			}

			// The empty view shows only when nothing has loaded at all; an empty later page keeps
			// the rows already shown.
			if (poiList.size() == 0 && owner.poiList.size() == 0) {
				owner.emptyText
						.setVisibility(View.VISIBLE);
				owner.listView
						.setVisibility(View.GONE);
			} else {
				owner.poiList.addAll(poiList);
				owner.adapter
						.notifyDataSetChanged();

				owner.emptyText
						.setVisibility(View.GONE);
				owner.listView
						.setVisibility(View.VISIBLE);
			}

			// A short page ends paging: a full page of BaseApi.pageSize rows keeps load-more on,
			// and fewer rows turn it off.
			if (poiList.size() < BaseApi.pageSize) {
				owner.listView
						.setPullLoadEnable(false);
			} else {
				owner.listView
						.setPullLoadEnable(true);
			}
		} catch (DataConvertException e) {
			// A conversion failure is logged and leaves the list and views as they were.
			e.printStackTrace();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	final PoiFootprintFragment owner;
}
