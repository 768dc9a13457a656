/*
 * Click handler that swaps which of two panels in CompleteUserInfoActivity is visible, record or
 * choose, and keeps the current state as a Boolean tag on the clicked view.
 */
package com.pelridex.myaura;

import android.view.View;

final class CompleteUserInfoToggleClickListener implements View.OnClickListener {
	final CompleteUserInfoActivity activity;

	CompleteUserInfoToggleClickListener(CompleteUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		Object object = paramView.getTag();
		boolean bool;
		// An untagged view counts as true, so the first click hides the record panel and shows the
		// choose panel; the flipped tag drives the next click.
		if (object != null) {
			bool = ((Boolean) paramView.getTag()).booleanValue();
		} else {
			bool = true;
		}
		if (bool) {
			activity.findViewById(R.id.complete_user_info_record)
					.setVisibility(View.INVISIBLE);
			activity.findViewById(R.id.complete_user_info_choose)
					.setVisibility(View.VISIBLE);
		} else {
			activity.findViewById(R.id.complete_user_info_record)
					.setVisibility(View.VISIBLE);
			activity.findViewById(R.id.complete_user_info_choose)
					.setVisibility(View.INVISIBLE);
		}
		paramView.setTag(Boolean.valueOf(!bool));
	}
}
