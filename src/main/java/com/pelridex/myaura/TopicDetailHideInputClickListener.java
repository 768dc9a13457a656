/*
 * Every click on the attached view calls the topic screen's showKeyboard.
 */
package com.pelridex.myaura;

import android.view.View;

final class TopicDetailHideInputClickListener implements View.OnClickListener{
	final TopicDetailActivity activity;
	
	TopicDetailHideInputClickListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showKeyboard();
	}

}
