/*
 * Click handler for the save control; all of the saving work is done by the activity's
 * saveProfile.
 */
package com.pelridex.myaura;

import android.view.View;

final class AuraUserEditSaveClickListener implements View.OnClickListener {
	final AuraUserEditActivity activity;

	AuraUserEditSaveClickListener(AuraUserEditActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public void onClick(View v) {
		activity.saveProfile();
	}
}
