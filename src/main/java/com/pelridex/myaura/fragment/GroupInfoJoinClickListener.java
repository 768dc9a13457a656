/*
 * Forwards join button taps to GroupInfoFragment.applyJoin, which may first ask for a reason.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class GroupInfoJoinClickListener implements View.OnClickListener {
	final GroupInfoFragment fragment;

	GroupInfoJoinClickListener(GroupInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.applyJoin();
	}
}
