/*
 * On confirmation, reports the topic through the screen's static reportTopic, then dismisses the
 * dialog.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class TopicDetailReportConfirmListener implements DialogInterface.OnClickListener{
	final TopicDetailActivity activity;
	
	TopicDetailReportConfirmListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		TopicDetailActivity.reportTopic(activity);
		dialog.dismiss();
	}

}
