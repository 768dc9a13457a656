/*
 * Fetches the next page of SNS friends at activity.pageOffset and appends them to the list already
 * on screen, without an overlay. Unlike the first-page task, it reuses activity.adapter and only
 * calls notifyDataSetChanged, so that adapter must already exist. Load-more stays on unless
 * pageOffset plus pageSize reaches the server total.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;
import com.pelridex.myaura.bean.People;

import java.util.ArrayList;

final class SearchOutSnsLoadTask extends AsyncTask {

	final SearchOutSnsActivity activity;

	private SearchOutSnsLoadTask(SearchOutSnsActivity activity) {
		this.activity = activity;
	}

	SearchOutSnsLoadTask(SearchOutSnsActivity activity, byte marker) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return PeopleApi.getSnsFriends(activity.auraUserId,activity.addFriendsSource,activity.pageOffset);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		JsonResponse response = (JsonResponse) result;
		SearchOutSnsActivity.finishLoading(activity);
		if (response != null && response.isSuccess()) {
			try {
				final ArrayList<People> tempPeopleList = PeopleApi
						.parsePeoples(response);
				
				for (int i = 0; i < tempPeopleList.size(); i++) {
					activity.people.add(tempPeopleList.get(i));
				}
				
				// The new people are added to activity.people before the adapter is told to
				// refresh.
				activity.adapter.notifyDataSetChanged();
				Pagination pagination = PeopleApi.getPagination(response);

				activity.listView.setLoadMoreEnabled(true);

				// 判断是否最后一页，如果是那么就不显示"加载更多"按钮
				if ((activity.pageOffset + PeopleApi.pageSize) >= pagination.getTotal()) {
					activity.listView.setLoadMoreEnabled(false);
				}
			} catch (DataConvertException e) {
				// Unparseable data logs the user out instead of showing a partial page; a failed
				// or null response goes to saveResponse below.
				e.printStackTrace();
				activity.logout();
			}
		} else {
			activity.saveResponse(response);
		}
	}

	@Override
	protected final void onPreExecute() {
	}
}
