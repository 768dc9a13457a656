/*
 * Scroll listener that YuanfenListFragment installs on its list. Both moving states, fling and
 * touch scroll, pause the application's image loader, and the idle state resumes it.
 */
package com.pelridex.myaura.fragment;

import android.widget.AbsListView;

import com.pelridex.myaura.MyAuraApplication;

final class ListScrollWatcher implements AbsListView.OnScrollListener {

    private final YuanfenListFragment fragment;

    ListScrollWatcher(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // The loader stays paused from the first movement until the list stops, so a drag followed
        // by a fling keeps it paused the whole time.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                MyAuraApplication.getImageLoader().pause();
                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                MyAuraApplication.getImageLoader().resume();
                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                MyAuraApplication.getImageLoader().pause();
                break;
        }
    }
}
