/*
 * Runs on the activity's handler. Only while the radar screen is still current does it reset the
 * view and arm timeoutRunnable for 180,000 ms, which is three minutes. The cancel button is
 * enabled in either case.
 */
package com.pelridex.myaura;

/**
 * Runs 2 seconds after a request starts to leave the radar and start the request timeout.
 */
final class StopTask implements Runnable {

    private final RequestYuanfenActivity activity;

    StopTask(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentId == R.id.radarScreen) {
            activity.resetToIdle(false, true);
            activity.handler.postDelayed(activity.timeoutRunnable, 3 * 60 * 1000);
        }
        // re-enable the button that startRequest disabled
        activity.findViewById(R.id.cancelButton).setEnabled(true);
    }
}
