/*
 * Every click on the attached view makes the tag screen run returnSelectedTags.
 */
package com.pelridex.myaura;

import android.view.View;

final class TagRefreshClickListener implements View.OnClickListener{
	
	final TagActivity activity;
	
	TagRefreshClickListener(TagActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.returnSelectedTags();
	}

}
