/*
 * Runs a full timeline refresh when posted; the fragment posts it 200 ms after its activity is
 * created.
 */
package com.pelridex.myaura.fragment;

final class RefreshRunnable implements Runnable {
    final TimelineFragment fragment;

    RefreshRunnable(TimelineFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void run() {
        fragment.refreshTimeline();
    }
}
