/*
 * Deferred tab switch: it acts only when MyAuraActivity.selectedTab is -1 or equals this
 * runnable's position. It then moves the pager, stores currentPage and records an analytics event
 * named from tabNames; in any other case it does nothing.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.util.AnalyticsHelper;

final class TabSelectRunnable implements Runnable {
    final MyAuraActivity activity;
    private int position;

    public TabSelectRunnable(MyAuraActivity activity, int position ) {
        this.activity = activity;
        this.position = position;
    }

    public final void run() {
        if(MyAuraActivity.selectedTab == -1 || MyAuraActivity.selectedTab == this.position) {
            activity.viewPager.setCurrentItem(this.position, false);
            // currentPage takes this runnable's position, and the pager moves to that position
            // without animation.
            activity.currentPage = this.position;
            AnalyticsHelper.recordEventAsync(this.activity, MyAuraActivity.tabNames[this.position]);
        }

    }
}
