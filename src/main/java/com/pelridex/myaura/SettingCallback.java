/*
 * Result callback for the settings screen that calls logout2() only when the result is true; false
 * does nothing.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;

final class SettingCallback implements ResultCallback {
	final SettingActivity activity;

	SettingCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean result) {
		if (result) {
			activity.logout2();
		}
	}
}
