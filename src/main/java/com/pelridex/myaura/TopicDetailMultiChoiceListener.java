/*
 * Stores each tick in notifyChecked, which the confirm listener reads later. The item index is
 * ignored, so the last toggled item decides the value.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class TopicDetailMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener{
	final TopicDetailActivity activity;
	
	TopicDetailMultiChoiceListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
		activity.notifyChecked = isChecked;
	}

}
