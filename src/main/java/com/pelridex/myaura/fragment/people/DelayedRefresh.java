/*
 * Runnable that PeopleListFragment posts with a delay: it turns on pull-to-refresh, shows the
 * list's loading and refreshing state, then posts AppEvents.REFRESH on the event bus to request
 * fresh data.
 */
package com.pelridex.myaura.fragment.people;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.config.AppEvents;

final class DelayedRefresh implements Runnable {
    final PeopleListFragment fragment;

    DelayedRefresh(PeopleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.listView.setPullRefreshEnable(true);
        fragment.listView.setLoading(true);
        fragment.listView.startRefresh();
        MyAuraApplication.eventBus.post(AppEvents.REFRESH);
    }
}
