/*
 * Follows a person in the background. onPreExecute shows the adapter's loading state, and
 * doInBackground calls the add-favorite API with the id, source and origin fixed at construction.
 * onPostExecute hides loading again and updates the PeopleView.
 */
package com.pelridex.myaura.view;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.JsonResponse;


final class FollowTask extends BaseAsyncTask {
	
	final PeopleView owner;
	private final String peopleId;
	private final String source;
	private final String from;

	FollowTask(PeopleView peopleView, String userId, String source, String from) {
		this.owner = peopleView;
		this.peopleId = userId;
		this.source = source;
		this.from = from;
	}
	
	/**
	 * Network and JSON failures reach onPostExecute as a response carrying the error.
	 */
	private JsonResponse requestFollow() {
		return PeopleApi.addFavoritePeople(peopleId, source, from);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return requestFollow();
	}

	@Override
	protected final void onPostExecute(Object result) {
		JsonResponse response = (JsonResponse) result;
		owner.adapter.hideLoading();
		// On success the button switches to the unmap label and the shared people record is marked
		// as followed. A null or failed response goes to the preferences error handler instead.
		if(response != null && response.isSuccess()) {
			owner.mapButton.setText(R.string.people_view_unmap);
			owner.people.getGuanxi().setFollowing(true);
			MyAuraApplication.guideShown = true;
		} else {
			owner.preferences.handleResponseError(response);
		}
	}

	@Override
	protected final void onPreExecute() {
		owner.adapter.showLoading();
	}
	
	
	
}
