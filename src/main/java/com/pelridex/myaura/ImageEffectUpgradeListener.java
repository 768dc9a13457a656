/*
 * Click handler that asks the user to confirm an app update in a dialog. The
 * UpgradeDownloadCallback receives this listener so it can reach the activity when the user
 * answers.
 */
package com.pelridex.myaura;

import android.view.View;

final class ImageEffectUpgradeListener implements android.view.View.OnClickListener{

    final ImageEffectActivity activity;

    ImageEffectUpgradeListener(ImageEffectActivity imageEffectActivity) {
        activity=imageEffectActivity;
    }

	@Override
	public final void onClick(View v) {
        activity.getSessionManager().createConfirmDialog(activity.getString(R.string.app_update), activity.getString(R.string.app_update_message), new UpgradeDownloadCallback(this));
	}

}
