/*
 * Scroll listener for the people grid that pauses the shared image loader while the user drags or
 * flings and resumes it once scrolling reaches idle, so images load only while the grid is at
 * rest; onScroll does nothing.
 */
package com.pelridex.myaura.fragment.people;

import android.widget.AbsListView;

import com.pelridex.myaura.MyAuraApplication;

final class PeopleGridScrollListener implements AbsListView.OnScrollListener {
    final PeopleGridFragment fragment;

    PeopleGridScrollListener(PeopleGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        case SCROLL_STATE_TOUCH_SCROLL:
        	MyAuraApplication.getImageLoader().pause();
            break;

        case SCROLL_STATE_FLING:
        	MyAuraApplication.getImageLoader().pause();
            break;

        case SCROLL_STATE_IDLE:
        	MyAuraApplication.getImageLoader().resume();
            break;
        }
    }
}
