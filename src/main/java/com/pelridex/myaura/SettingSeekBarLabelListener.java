/*
 * Keeps the end-hour labels in step with the end-hour seek bar: each progress change rebuilds the
 * title from a string template and refreshes the range text using the start bar's current value.
 */
package com.pelridex.myaura;

import android.widget.SeekBar;
import android.widget.TextView;

final class SettingSeekBarLabelListener implements SeekBar.OnSeekBarChangeListener{
	final SettingActivity activity;
	private final TextView titleView;
	private final TextView valueView;

	SettingSeekBarLabelListener(SettingActivity activity, TextView titleView, TextView valueView){
		this.activity = activity;
		this.titleView = titleView;
		this.valueView = valueView;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Every XXX in the template is replaced by the raw progress number, so progress 7 puts 7
		// in the title.
		String title = activity.getString(R.string.end_time_).replaceAll("XXX", new StringBuilder(String.valueOf(progress)).toString());
		titleView.setText(title);
		valueView.setText(activity.formatTimeRange(activity.startHourSeek.getProgress(), progress));
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}

}
