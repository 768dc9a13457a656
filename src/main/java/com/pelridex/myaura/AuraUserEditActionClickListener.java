/*
 * Click handler that sends every tap to the edit activity's confirmExitIfChanged, so leaving the
 * screen goes through its change check.
 */
package com.pelridex.myaura;

import android.view.View;

final class AuraUserEditActionClickListener implements View.OnClickListener {
	final AuraUserEditActivity activity;

	AuraUserEditActionClickListener(AuraUserEditActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmExitIfChanged();
	}
}
