/*
 * Shows the shown person's avatar full-screen in the image viewer and logs a headImage event
 * labeled PeopleDetail.
 */
package com.pelridex.myaura.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.ImageViewActivity;
import com.pelridex.myaura.util.AnalyticsHelper;

final class HeadImageClickListener implements View.OnClickListener {
	
	final PeopleView owner;

	HeadImageClickListener(PeopleView peopleView) {
		super();
		owner = peopleView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(owner.getContext(), ImageViewActivity.class);
		// Reads the avatar from people's profile, which the detail task overwrites on load.
		// PeopleDetailHeadImageListener reads person instead.
		intent.putExtra("imageUrl", owner.people.getProfile().getAvatarUrl());
		owner.getContext().startActivity(intent);
		AnalyticsHelper.trackEventLabel((Activity) owner.context, "headImage", "PeopleDetail");
	}
	
}
