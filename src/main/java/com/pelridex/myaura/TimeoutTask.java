/*
 * Clears the app-wide yuanfenInProgress flag, hides the progress bar and puts the timeout alert
 * into the status text.
 */
package com.pelridex.myaura;

import android.view.View;

/**
 * Ends a request when its time runs out.
 */
final class TimeoutTask implements Runnable {

    private final RequestYuanfenActivity activity;

    TimeoutTask(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyAuraApplication.yuanfenInProgress = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.statusText.setText(activity.getString(R.string.alert_yuanfen_timeout));
    }
}
