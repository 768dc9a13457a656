/*
 * Runnable that starts MyAuraActivity's services and then sends a push message for the current
 * userId.
 */
package com.pelridex.myaura;

final class MyAuraRefreshTask implements Runnable {

    final MyAuraActivity activity;

    MyAuraRefreshTask(MyAuraActivity myauraactivity) {
        activity = myauraactivity;
    }

    @Override
    public final void run() {
        MyAuraActivity.startServices(activity);
        MyAuraApplication.sendPushMessage(MyAuraApplication.userId);
    }
}
