/*
 * Click handler that saves the settings screen by calling saveSettings(), whichever view was
 * clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.saveSettings();
	}

}
