/*
 * Forwards each a() call to the held activity's launcher, which then runs showSinaResult.
 */
package com.pelridex.myaura.auth;

final class SinaSsoCallback implements com.b.a.a.a.a {

	final SinaSSOAuthProcessActivity activity;

	SinaSsoCallback(SinaSSOAuthProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		activity.launcher.showSinaResult();
	}
}
