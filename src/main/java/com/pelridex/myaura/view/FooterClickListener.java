package com.pelridex.myaura.view;

import android.view.View;

/**
 * A tap on the "load more" footer of a pull-to-refresh view.
 */
final class FooterClickListener implements View.OnClickListener {
	final PullToRefreshBase<?> owner;

	FooterClickListener(PullToRefreshBase<?> owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.loadMore();
	}
}
