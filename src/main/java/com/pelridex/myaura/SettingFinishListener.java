/*
 * Click handler that closes the settings screen by calling finish() on it.
 */
package com.pelridex.myaura;

import android.view.View;

final class SettingFinishListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingFinishListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
