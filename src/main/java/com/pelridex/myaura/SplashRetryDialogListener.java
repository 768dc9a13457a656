/*
 * On any dialog button, dismisses the dialog and then asks the splash screen to check location and
 * proceed again.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class SplashRetryDialogListener implements DialogInterface.OnClickListener{
	final SplashScreenActivity activity;
	
	SplashRetryDialogListener(SplashScreenActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.checkLocationAndProceed();
	}

}
