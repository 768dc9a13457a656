/*
 * Runs one people search for a keyword at activity.offset and merges the page into activity.people
 * and activity.adapter. A refresh shows containerLayout before the request and replaces the
 * current results; a page load appends to them. After each non-empty page, offset moves on by
 * pageSize, and load-more turns off once offset reaches the server total. onPreExecute turns off
 * the adapter's auto-notify, so rows are added quietly and one notifyDataSetChanged redraws them.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Pagination;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;

final class SearchResultLoadTask extends AsyncTask {

	final SearchResultAuraUserActivity activity;

	private String keyword;
	private boolean refresh;
	private Pagination pagination;
	private ArrayList<People> results;
	private XListView listView;

	public SearchResultLoadTask(SearchResultAuraUserActivity activity, XListView listView,
			boolean refresh, String keyword) {
		this.activity = activity;
		this.listView = listView;
		this.refresh = refresh;
		this.keyword = keyword;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return PeopleApi.searchUa(activity.auraUserId, keyword, activity.offset);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		// On cancel, a refresh hides the container and a page load calls finishLoading.
		if (refresh) {
			activity.containerLayout.setVisibility(View.GONE);
		} else {
			SearchResultAuraUserActivity.finishLoading(activity);
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		JsonResponse response = (JsonResponse) result;
		SearchResultAuraUserActivity.finishLoading(activity);
		// The search field is emptied whenever a result arrives, whether or not it succeeded.
		activity.searchInput.setText(null);

		if (response.isSuccess()) {
			try {
				results = PeopleApi.parsePeoples(response);
				pagination = PeopleApi.getPagination(response);

			} catch (DataConvertException e) {
				// A parse error shows the network error view and returns before the list is
				// changed.
				e.printStackTrace();
				activity.helper.showNetworkError();
				return;
			}
		}

		// When the pagination reports isExhausted(), the load is handled as a refresh: the
		// container is hidden and the list is cleared before the page is added.
		if (pagination != null) {
			if (pagination.isExhausted()) {
				refresh = true;
			}
		}

		if (refresh) {
			activity.containerLayout.setVisibility(View.GONE);
		}

		if (response.isSuccess()) {
			if (results.size() > 0) {
				int initCount = pagination.getTotal();

				// 刷新
				if (refresh) {

					activity.adapter.clear();
					activity.people.clear();
				}

				activity.people.addAll(results);

				activity.listView.setLoadMoreEnabled(true);
				// With offset 20, a pageSize of 20 and a total of 35, offset becomes 40, and since
				// 40 >= 35 load-more is turned off.
				activity.offset += PeopleApi.pageSize;

				if (activity.offset >= initCount) {
					listView.setLoadMoreEnabled(false);
				}

				for (int i = 0; i < results.size(); i++) {
					activity.adapter.addPerson(results.get(i));
				}
				activity.adapter.notifyDataSetChanged();

				listView.setVisibility(View.VISIBLE);

				// Image loading is scheduled only after the new rows are in the adapter.
				activity.adapter.scheduleImageLoad();

				if (activity.people.size() == 0) {
					listView.setVisibility(View.INVISIBLE);
				}
			} else {
				// 获取的数据已经为空时，立即隐藏“加载更多”按钮
				activity.listView.setLoadMoreEnabled(false);

				// On a refresh with no hits the old results are cleared, so people from an earlier
				// keyword are not left on screen.
				if (refresh) {
					activity.adapter.clear();
					activity.people.clear();
					activity.adapter.notifyDataSetChanged();
				}

				Toast.makeText(activity, R.string.no_people_result, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			activity.helper.handleResponseError(response);
		}
	}

	@Override
	protected final void onPreExecute() {
		if (refresh) {
			activity.containerLayout.setVisibility(View.VISIBLE);
		}

		activity.adapter.setNotifyOnChange(false);
	}
}
