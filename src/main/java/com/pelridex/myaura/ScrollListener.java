/*
 * Any non-idle scroll state, touch or fling, pauses the image loader that MyAuraApplication hands
 * out, and SCROLL_STATE_IDLE resumes it. Every load that goes through that loader is held while
 * the list moves.
 */
package com.pelridex.myaura;

import android.widget.AbsListView;

/**
 * Pauses image loading while the list moves and resumes it when the list stops.
 */
final class ScrollListener implements AbsListView.OnScrollListener {

    private final RequestYuanfenActivity activity;

    ScrollListener(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

    /**
     * Position changes need no handling; only the scroll state matters.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            MyAuraApplication.getImageLoader().resume();
        } else {
            MyAuraApplication.getImageLoader().pause();
        }
    }
}
