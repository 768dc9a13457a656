/*
 * Closes SplashScreenActivity's dialog and then starts the system location settings screen under
 * request code 0. It does not check which button was pressed.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system location settings; the splash goes on in onActivityResult when the user comes
 * back.
 */
final class OpenLocationSettingsListener implements DialogInterface.OnClickListener {
	final SplashScreenActivity activity;

	OpenLocationSettingsListener(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
	}
}
