/*
 * Shows the settings screen's rangeRow while the switch is checked and sets it to GONE when
 * unchecked, so the hidden row also gives up its space in the layout.
 */
package com.pelridex.myaura;

import android.view.View;
import android.widget.CompoundButton;

final class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	final SettingActivity activity;

	SettingCheckedChangeListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.rangeRow.setVisibility(View.VISIBLE);
		} else {
			activity.rangeRow.setVisibility(View.GONE);
		}
	}

}
