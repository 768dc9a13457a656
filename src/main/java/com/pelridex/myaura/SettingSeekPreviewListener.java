/*
 * On a true result, rewrites the settings time-range text from both seek bars' current positions;
 * on a false result nothing changes.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;

final class SettingSeekPreviewListener implements ResultCallback{
	final SettingActivity activity;

	SettingSeekPreviewListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean valid) {
		if(valid)
			activity.timeRangeText.setText(activity.formatTimeRange(activity.startHourSeek.getProgress(), activity.endHourSeek.getProgress()));
	}
}
