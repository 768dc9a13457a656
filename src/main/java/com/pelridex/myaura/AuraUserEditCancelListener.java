/*
 * Handles a click on the user edit screen by calling the activity's stop with null and then
 * dismissing its recordDialog, in that order.
 */
package com.pelridex.myaura;

import android.view.View;

final class AuraUserEditCancelListener implements android.view.View.OnClickListener{
	
    final AuraUserEditActivity activity;

    AuraUserEditCancelListener(AuraUserEditActivity auraUserEditActivity) {
        activity=auraUserEditActivity;
    }

	@Override
	public final void onClick(View v) {
	    activity.stop(null);
	    activity.recordDialog.dismiss();
	}

}
