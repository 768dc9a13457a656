/*
 * Unfollows a person in the background, mirroring FollowTask. onPreExecute shows loading, and
 * doInBackground calls the remove-favorite API. onPostExecute hides loading and updates the
 * PeopleView.
 */
package com.pelridex.myaura.view;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.JsonResponse;

final class UnfollowTask extends BaseAsyncTask {
	
	final PeopleView owner;
	private final String peopleId;
	private final String source;
	private final String from;

	UnfollowTask(PeopleView peopleView, String userId, String source, String from) {
		owner = peopleView;
		this.peopleId = userId;
		this.source = source;
		this.from = from;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return PeopleApi.removeFavoritePeople(peopleId, source, from);
	}

	@Override
	protected final void onPostExecute(Object obj) {
		JsonResponse result = (JsonResponse)obj;
		owner.adapter.hideLoading();
		// On success the button returns to the map label and people is marked as not followed. A
		// null or failed response goes to the error handler.
		if(result != null && result.isSuccess()) {
			owner.mapButton.setText(R.string.people_view_map);
			owner.people.getGuanxi().setFollowing(false);
			MyAuraApplication.guideShown = true;
		} else {
			owner.preferences.handleResponseError(result);
		}
	}

	@Override
	protected final void onPreExecute() {
		owner.adapter.showLoading();
	}

}
