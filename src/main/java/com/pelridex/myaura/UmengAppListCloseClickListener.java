/*
 * Click handler that finishes the app list activity and carries no other state.
 */
package com.pelridex.myaura;

import android.view.View;

final class UmengAppListCloseClickListener implements View.OnClickListener {
    final UmengAppListActivity activity;

	UmengAppListCloseClickListener(UmengAppListActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
