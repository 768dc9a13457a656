/*
 * Keeps the start-hour labels in step with the start-hour seek bar: each progress change sets the
 * title to the start-time label followed by the formatted hour, and refreshes the range text using
 * the end bar's current value.
 */
package com.pelridex.myaura;

import android.widget.SeekBar;
import android.widget.TextView;

final class SettingSeekBarListener implements SeekBar.OnSeekBarChangeListener{
	final SettingActivity activity;
	private final TextView titleView;
	private final TextView valueView;

	SettingSeekBarListener(SettingActivity activity, TextView titleView, TextView valueView){
		this.activity = activity;
		this.titleView = titleView;
		this.valueView = valueView;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Unlike the end-hour title, this hour goes through formatHour instead of being inserted
		// as the raw number.
		titleView.setText(new StringBuilder(String.valueOf(activity.getString(R.string.start_time_).toString())).append(SettingActivity.formatHour(progress)).toString());
		valueView.setText(activity.formatTimeRange(progress, activity.endHourSeek.getProgress()));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

}
