/*
 * Closes the system-notification display screen when the attached view is clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class SystemNotificationFinishClickListener implements View.OnClickListener{
	
	final SystemNotificationShowActivity activity;
	 SystemNotificationFinishClickListener(SystemNotificationShowActivity activity){
		 this.activity = activity;
	 }

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
