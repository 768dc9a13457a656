/*
 * Dialog button handler that closes the dialog it belongs to, whichever button index is passed,
 * and changes nothing else in the activity.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {

    final GroupPoisActivity activity;

    DialogDismissListener(GroupPoisActivity groupPoisActivity) {
        activity = groupPoisActivity;
    }

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
	    dialog.dismiss();
	}
	
}
