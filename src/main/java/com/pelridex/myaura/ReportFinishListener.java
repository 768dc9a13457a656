/*
 * Click handler that closes the report screen with finish(), ignoring which view raised the click.
 */
package com.pelridex.myaura;

import android.view.View;

/**
 * @函数功能:处理Finish事件
 */
final class ReportFinishListener implements View.OnClickListener {

	final ReportActivity activity;

	ReportFinishListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
