/*
 * Acts on a yes/no result during the splash: true opens the system APN settings screen with
 * request code 1 and closes the splash, and false continues startup through proceedToNext(true).
 */
package com.pelridex.myaura;

import android.content.Intent;

import com.pelridex.myaura.base.ResultCallback;

final class SplashApnSettingsCallback implements ResultCallback{
	final SplashScreenActivity activity;

	SplashApnSettingsCallback(SplashScreenActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onResult(boolean valid) {
		if(valid){
			Intent intent = new Intent("android.settings.APN_SETTINGS");
			intent.addCategory("android.intent.category.DEFAULT");
			activity.startActivityForResult(intent, 1);
			activity.finish();
		}else{
			activity.proceedToNext(true);
		}
	}

}
