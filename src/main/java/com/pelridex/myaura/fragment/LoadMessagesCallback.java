/*
 * Applies one page of history: the "list" array is mapped to comments and inserted at the front of
 * the fragment's list. onDataReady stops the list's refresh and load-more indicators and stamps
 * the refresh time. A conversion failure shows a network error and leaves the list unchanged.
 */
package com.pelridex.myaura.fragment;

import android.widget.ListView;

import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ResponseCallback;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

final class LoadMessagesCallback extends ResponseCallback {
	final GroupChatFragment fragment;

	LoadMessagesCallback(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDataReady() {
		this.fragment.listView.stopRefresh();
		this.fragment.listView.stopLoadMore();
		this.fragment.listView.setRefreshTime(new Date().toLocaleString());
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onSuccess(JsonResponse responseData) {
		JSONObject json = (JSONObject) responseData.getData();
		Class<TopicComment> clazz = TopicComment.class;
		JSONArray response = json.optJSONArray("list");
		try {
			ArrayList<TopicComment> items = JsonMapper.fromJsonArray(
					clazz, response);
			// The first page (offset 0) scrolls to the bottom; older pages keep the view still
			// while rows are added above it.
			if (this.fragment.offset == 0) {
				this.fragment.listView
						.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			} else {
				this.fragment.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
			}
			this.fragment.comments.addAll(0, items);
			this.fragment.adapter.notifyDataSetChanged();
			// A short page means no older messages remain; e.g. 7 items when pageSize is 20 turns
			// load-more off.
			if (items.size() < BaseApi.pageSize) {
				this.fragment.listView.setLoadMoreEnabled(false);
			} else {
				this.fragment.listView.setLoadMoreEnabled(true);
			}
			if (this.fragment.offset == 0) {
				this.fragment.listView.setSelection(this.fragment.comments
						.size() - 1);
			} else {
				// Selecting index items.size() keeps the row that was on top before the insert in
				// view; with 20 new items, the former first message is now at index 20.
				this.fragment.listView.setSelection(items.size());
			}

		} catch (DataConvertException e) {
			e.printStackTrace();
			this.fragment.appHelper.showNetworkError();
		}

	}

}
