/*
 * Loads the first page of SNS friends for the activity's user and source at the current
 * pageOffset, with a loading overlay shown during the request. On success it appends the parsed
 * people to activity.people, creates and attaches a new PeopleListAdapter2, and enables load-more
 * unless this page reaches the total. An empty list shows a toast and closes the screen. A failed
 * or null response is passed to saveResponse, and a parse error logs the user out. finishLoading
 * runs before any result is handled.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.pelridex.myaura.adapter.PeopleListAdapter2;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;
import com.pelridex.myaura.bean.People;

import java.util.ArrayList;

final class SearchOutSnsFirstLoadTask extends AsyncTask {

	LoadingOverlay helper;

	final SearchOutSnsActivity activity;

	private SearchOutSnsFirstLoadTask(SearchOutSnsActivity activity) {
		this.activity = activity;
		this.helper = new LoadingOverlay(activity, (byte) 0);
	}

	/**
	 * The byte argument is not read; this constructor only delegates to the private one.
	 */
	SearchOutSnsFirstLoadTask(SearchOutSnsActivity activity, byte marker) {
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
		helper.hide();
		
		if (response != null && response.isSuccess()) {
			try {
				activity.listView.setVisibility(View.VISIBLE);

				final ArrayList<People> tempPeopleList = PeopleApi
				.parsePeoples(response);
				
				for (int i = 0; i < tempPeopleList.size(); i++) {
					activity.people.add(tempPeopleList.get(i));
				}
				

				// The check counts people already in the list plus this page, so leftovers from an
				// earlier load keep the screen open even when this page is empty.
				if (activity.people.size() > 0) {
					activity.adapter = new PeopleListAdapter2(activity, activity.listView);

					activity.listView.setAdapter(activity.adapter);

					Pagination pagination = PeopleApi.getPagination(response);

					activity.listView.setLoadMoreEnabled(true);

					// 判断是否最后一页，如果是那么就不显示"加载更多"按钮
					if ((activity.pageOffset + PeopleApi.pageSize) >= pagination
							.getTotal()) {
						activity.listView.setLoadMoreEnabled(false);
					}
				} else {
					Toast.makeText(activity, R.string.no_suggestion_explain, Toast.LENGTH_SHORT).show();

					activity.finish();
				}

			} catch (DataConvertException e) {
				e.printStackTrace();
				activity.logout();
			}
		} else {
			activity.saveResponse(response);
		}
	}

	@Override
	protected final void onPreExecute() {
		// The overlay appears before the request; onPostExecute hides it first thing.
		helper.show();
	}
}
