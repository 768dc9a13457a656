/*
 * Callback that hides the app list activity's spinner through its helper when it is invoked.
 */
package com.pelridex.myaura;

import com.umeng.xp.controller.e;

final class UmengAppListCallback implements e {
	final UmengAppListActivity activity;
	
	UmengAppListCallback(UmengAppListActivity pActivity) {
		super();
		this.activity = pActivity;
	}
	
	@Override
	public final void a() {
		activity.helper.hideSpinner();
	}
}
