/*
 * Fetches the current user's detail in the background under a LoadingOverlay, passing
 * MyAuraApplication.userId as both id arguments. It then parses the result into activity.auraUser
 * and calls populateViews. A parse failure shows a network error, and an unsuccessful response
 * goes to the session manager's error handling; in both cases the form is left unpopulated.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.JsonResponse;

final class AuraUserEditLoadTask extends AsyncTask<Object, Void, Object> {
	final AuraUserEditActivity activity;
	private LoadingOverlay progress;
	
	AuraUserEditLoadTask(AuraUserEditActivity pActivity) {
		super();
		this.activity = pActivity;
		this.progress = new LoadingOverlay(activity);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return AuraApi.getPeopleDetail(MyAuraApplication.userId, "pelridex", MyAuraApplication.userId);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		// The spinner is hidden here as well, because AsyncTask does not call onPostExecute after
		// a cancellation.
		progress.hideSpinner();
	}

	@Override
	protected void onPostExecute(Object result) {
		JsonResponse response = (JsonResponse) result;
        super.onPostExecute(response);
        progress.hideSpinner();
        if (response.isSuccess()) {
        	try {
				// The save tasks later send this same auraUser object, so the edits depend on it
				// being set here.
				activity.auraUser = AuraApi.parseAuraUser(response);
				activity.populateViews();
			} catch (DataConvertException e) {
				activity.getSessionManager().showNetworkError();
				e.printStackTrace();
			}
        } else {
        	activity.getSessionManager().handleResponseError(response);
        }
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progress.show();
	}
}
