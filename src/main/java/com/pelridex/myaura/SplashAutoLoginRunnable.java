package com.pelridex.myaura;

/**
 * Runnable wrapper that defers opening the newbie guide for a new user.
 */
final class SplashAutoLoginRunnable implements Runnable{
	final SplashScreenActivity activity;
	
	SplashAutoLoginRunnable(SplashScreenActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.startNewbieGuide();
	}
}
