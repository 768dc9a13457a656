/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whichever button was
 * pressed.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener{
	final TopicDetailActivity activity;
	
	DismissDialogListener(TopicDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
