/*
 * On confirmation, calls addToMyTopics with the notifyChecked value, which
 * TopicDetailMultiChoiceListener sets from the multi-choice dialog.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class TopicDetailDeleteConfirmListener implements DialogInterface.OnClickListener{

	final TopicDetailActivity activity;

	TopicDetailDeleteConfirmListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (activity.notifyChecked) {
			activity.addToMyTopics(true);
		} else {
			activity.addToMyTopics(false);
		}
	}

}
