/*
 * Every click on the attached view calls the topic screen's toggleExpand.
 */
package com.pelridex.myaura;

import android.view.View;

final class TopicDetailActionClickListener implements View.OnClickListener{
	
	final TopicDetailActivity activity;
	
	TopicDetailActionClickListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.toggleExpand();		
	}

}
