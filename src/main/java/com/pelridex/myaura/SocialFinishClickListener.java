/*
 * Closes the social screen when the attached view is clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class SocialFinishClickListener implements View.OnClickListener{
	final SocialActivity activity;
	
	SocialFinishClickListener(SocialActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
