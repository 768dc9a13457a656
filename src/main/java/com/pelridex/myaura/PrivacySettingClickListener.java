/*
 * Click handler that passes any click on its view to the privacy settings screen's reset().
 */
package com.pelridex.myaura;

import android.view.View;

final class PrivacySettingClickListener implements View.OnClickListener {

	final PrivacySettingActivity activity;

	PrivacySettingClickListener(PrivacySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reset();
	}

}
