/*
 * Finishes the tag screen when the attached view is clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class TagFinishClickListener implements View.OnClickListener{
	
	final TagActivity activity;
	
	TagFinishClickListener(TagActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
