/*
 * Sends one friend an invitation through the people API on a background thread, then reports the
 * outcome on the main thread. doInBackground chooses the account id to invite, preferring an
 * authorization whose source equals the activity's userId. onPostExecute shows a short toast on
 * success, or passes the response, which may be null, to the activity's handleError.
 */
package com.pelridex.myaura.invite;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pelridex.myaura.R;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.bean.Authorization;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;

/**
 * Invites one friend of InviteSinaActivity's list on the activity's network.
 */
final class SnsInviteTask extends AsyncTask<Void, Void, JsonResponse> {

	final InviteSinaActivity activity;

	private final People people;

	SnsInviteTask(InviteSinaActivity activity, People people) {
		this.activity = activity;
		this.people = people;
	}

	@Override
	protected JsonResponse doInBackground(Void... params) {
		// The friend's account on that network, else their own id.
		String foreignId = people.getForeignId();
		// Every authorization is checked and the loop does not break, so when several match, the
		// last one's foreignId is used; an authorization with a null source is skipped.
		for (Authorization auth : people.getAuthorizations()) {
			if (auth.getSource() != null && auth.getSource().equals(activity.userId)) {
				foreignId = auth.getForeignId();
			}
		}
		// The activity's accessToken and userId are read here on the worker thread, after the task
		// has started.
		return PeopleApi.inviteForSns(activity.accessToken, activity.userId, foreignId, people.getScreenName(), "");
	}

	@Override
	protected void onPostExecute(JsonResponse response) {
		if (response != null && response.isSuccess()) {
			Toast.makeText(activity, R.string.invite_sent, Toast.LENGTH_SHORT).show();
		} else {
			activity.handleError(response);
		}
	}
}
