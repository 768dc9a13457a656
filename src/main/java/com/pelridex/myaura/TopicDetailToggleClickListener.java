/*
 * Toggles the emotion panel from its current visibility: a visible panel is hidden, and otherwise
 * the panel is shown.
 */
package com.pelridex.myaura;

import android.view.View;

final class TopicDetailToggleClickListener implements View.OnClickListener{
	final TopicDetailActivity activity;
	
	TopicDetailToggleClickListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if(activity.emotionView.getVisibility() == View.VISIBLE){
			activity.hideEmotions();
		}else{
			activity.showEmotions();
		}
	}

}
