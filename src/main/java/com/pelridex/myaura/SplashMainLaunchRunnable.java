/*
 * Starts the main screen with the splash intent's action passed on, closes the splash, and
 * replaces the default transition with zoom animations.
 */
package com.pelridex.myaura;

import android.content.Intent;

final class SplashMainLaunchRunnable implements Runnable{
	final SplashScreenActivity activity;

	SplashMainLaunchRunnable(SplashScreenActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.setAction(activity.getIntent().getAction());
		activity.startActivity(intent);
		activity.finish();
		// Placed after startActivity and finish so that the transition takes effect.
		activity.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
}
