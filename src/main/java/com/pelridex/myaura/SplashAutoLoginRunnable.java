package com.pelridex.myaura;

/**
 * Runnable wrapper that defers the splash screen's auto login.
 */
final class SplashAutoLoginRunnable implements Runnable{
	final SplashScreenActivity activity;
	
	SplashAutoLoginRunnable(SplashScreenActivity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.autoLogin();
	}
}
