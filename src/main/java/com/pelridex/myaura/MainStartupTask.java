/*
 * Runnable that starts MainActivity's services and then sends a push message for the current
 * userId, in that order.
 */
package com.pelridex.myaura;

final class MainStartupTask implements Runnable{

    final MainActivity activity;

    MainStartupTask(MainActivity mainActivity) {
        activity=mainActivity;
    }

	@Override
	public final void run() {
		MainActivity.startServices(activity);
        MyAuraApplication.sendPushMessage(MyAuraApplication.userId);
	}

}
