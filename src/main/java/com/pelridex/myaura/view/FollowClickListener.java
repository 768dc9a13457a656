/*
 * Toggles following for the shown person. A followed person first needs a confirm dialog whose
 * callback does the unfollow, while anyone else is followed at once. Each click then logs a
 * followBu analytics event.
 */
package com.pelridex.myaura.view;

import android.app.Activity;
import android.view.View;

import com.pelridex.myaura.R;
import com.pelridex.myaura.util.AnalyticsHelper;

import java.util.HashMap;

final class FollowClickListener implements View.OnClickListener {
	
	final PeopleView owner;

	FollowClickListener(PeopleView peopleView) {
		owner = peopleView;
	}

	@Override
	public final void onClick(View v) {
		HashMap<String, String> eventParams = new HashMap<String, String>();
		// A null person, meaning the detail has not loaded yet, is treated as not followed, so the
		// click follows.
		if(owner.person != null && owner.person.getGuanxi().isFollowing()) {
			// The same map is handed to the dialog callback, which can add to it after the answer.
			owner.preferences.createConfirmDialog(owner.getContext().getString(R.string.people_view_unfollow_user_confirm),
					owner.getContext().getString(R.string.people_view_unfollow), new FollowDialogCallback(this, eventParams));
		} else {
			owner.submitRequest(owner.userId, owner.people.getForeignId(), owner.people.getSource());
			eventParams.put("follow", "yes");
		}
		eventParams.put("source", owner.people.getSource());
		eventParams.put("from", "PeopleDetail");
		// The cast requires the view's context to be an Activity.
		AnalyticsHelper.trackEventWithParams((Activity) owner.context, "followBu", eventParams);
	}
}
