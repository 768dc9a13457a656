/*
 * Sends every click on the attached view to the settings screen's showTimeRangeDialog.
 */
package com.pelridex.myaura;

import android.view.View;

final class SettingButtonClickListener implements View.OnClickListener{
	final SettingActivity activity;
	
	SettingButtonClickListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showTimeRangeDialog();
	}

}
