/*
 * Supplies PullToRefreshBase with an EmptyViewGridView built from the layout's attributes and
 * decides when a pull may start.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Pull-to-refresh over a GridView that takes its grid attributes from the layout.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		return new EmptyViewGridView(this, context, attrs);
	}

	@Override
	protected boolean isReadyForPull() {
		GridView grid = getRefreshableView();
		View first = grid.getChildAt(0);
		// True for an empty grid, or when item 0 is shown and its top is not above the top
		// padding, meaning the grid is scrolled fully up.
		return first == null || (grid.getFirstVisiblePosition() == 0 && first.getTop() >= grid.getPaddingTop());
	}

	/** The grid's empty view; the grid hands its own setEmptyView calls here. */
	public final void setEmptyView(View emptyView) {
		((EmptyViewGridView) getRefreshableView()).onViewSelected(emptyView);
	}
}
