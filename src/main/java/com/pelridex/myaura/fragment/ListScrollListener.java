/*
 * Pauses the shared image loader while a list is flung or dragged by touch, and resumes it once
 * scrolling goes idle, so images are fetched only while the list is at rest.
 */
package com.pelridex.myaura.fragment;

import android.widget.AbsListView;

import com.pelridex.myaura.MyAuraApplication;

final class ListScrollListener implements AbsListView.OnScrollListener {

    private final YuanfenListFragment fragment;

    ListScrollListener(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Any state other than these three is ignored, and the loader stays as it was.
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
