/*
 * Click handler that closes the privacy settings screen by calling finish() on it, whichever view
 * was clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class PrivacySettingFinishListener implements View.OnClickListener {

	final PrivacySettingActivity activity;

	PrivacySettingFinishListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
