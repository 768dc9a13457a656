/*
 * Follows one person in the background: a loading overlay shows before the request, the
 * add-favourite call runs off the main thread, and the result decides between a success toast and
 * the adapter's error handling.
 */
package com.pelridex.myaura.adapter;

import android.widget.ImageButton;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;


final class FollowTask extends BaseAsyncTask {


	private LoadingOverlay progress;

	private final ImageButton button;

	private final People people;

	final PeopleListAdapter adapter;

	FollowTask(PeopleListAdapter adapter, People people, ImageButton button) {
	    this.adapter = adapter;
		this.people = people;
		this.button = button;
		this.progress = new LoadingOverlay(this.adapter.context, (byte) 0);
	}
	

	/**
	 * A network or JSON failure comes back as a response carrying the error.
	 */
	private JsonResponse fetchResponse() {
		return PeopleApi.addFavoritePeople(MyAuraApplication.userId,
				this.people.getForeignId(), this.people.getSource());
	}
	
	@Override
	protected void onPreExecute() {
		this.progress.show();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return this.fetchResponse();
	}
	 
	protected void onPostExecute(Object o) {
		JsonResponse result = (JsonResponse) o;
		
		// The button is disabled and shown as a checkmark before the result is checked, so this
		// happens on failure as well as success.
		this.progress.hideSpinner();
		
		this.button.setEnabled(false);
		this.button.setImageResource(R.drawable.checkmark);
		
		// A null result skips the success branch and is passed to handleResponseError as it is.
		if (result != null && result.isSuccess()) {
			// notify the following success
			people.getGuanxi().setFollowing(true);
			// Updates the People object passed in, so anything else holding it sees it as
			// followed.
			this.adapter.timeFormatter.showToastRes(R.string.follow_success);
		} else {
			this.adapter.timeFormatter.handleResponseError(result);
		}
	}
}
