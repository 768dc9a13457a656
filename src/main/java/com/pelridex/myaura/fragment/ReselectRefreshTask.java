/*
 * Runs two seconds after onShake starts a search. If the radar is still showing, it jumps to the
 * top of the list, slides in the results and schedules the three-minute RadarTimeoutTask; in every
 * case it re-enables the stop button that onShake disabled.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.R;

final class ReselectRefreshTask implements Runnable {

    private final YuanfenListFragment fragment;

    ReselectRefreshTask(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // still on the radar: switch to the results
        if (fragment.currentPanelId == R.id.radar_panel) {
            if (fragment.listView.getCount() > 0) {
                fragment.listView.setSelection(0);
            }

            fragment.showResults(false, true);
            fragment.handler.postDelayed(fragment.refreshTask,
                    YuanfenListFragment.TIME_BETWEEN_SEARCHES);
        }

        // re-enable the button
        fragment.stopButton.setEnabled(true);
    }
}
