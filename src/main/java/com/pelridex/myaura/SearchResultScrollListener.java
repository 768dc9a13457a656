/*
 * Calls loadVisibleImages on the adapter each time the list comes to rest, so images load only
 * while scrolling is idle; onScroll does nothing.
 */
package com.pelridex.myaura;

import android.widget.AbsListView;

final class SearchResultScrollListener implements AbsListView.OnScrollListener {

	final SearchResultAuraUserActivity activity;

	SearchResultScrollListener(SearchResultAuraUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			// 如果不滚动时
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

				// The null check covers scrolling that stops before any adapter has been set.
				if (activity.adapter != null) {
					activity.adapter.loadVisibleImages();
				}

				break;
		}
	}
}
