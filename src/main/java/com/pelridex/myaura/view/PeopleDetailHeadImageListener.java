/*
 * Opens the image viewer on the loaded person's avatar and logs a headImage event. It reaches the
 * PeopleView through the detail task that installs it.
 */
package com.pelridex.myaura.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.ImageViewActivity;
import com.pelridex.myaura.util.AnalyticsHelper;

final class PeopleDetailHeadImageListener implements View.OnClickListener {
	
	final PeopleDetailLoadTask owner;

	PeopleDetailHeadImageListener(PeopleDetailLoadTask peopleDetailLoadTask) {
		super();
		this.owner = peopleDetailLoadTask;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(owner.owner.getContext(), ImageViewActivity.class);
		// Person is set here, since the task installs this listener only after mapping the person.
		intent.putExtra("imageUrl", owner.owner.person.getProfile().getAvatarUrl());
		owner.owner.getContext().startActivity(intent);
		AnalyticsHelper.trackEventLabel((Activity) owner.owner.context, "headImage", "PeopleDetail");
	}
	
}
