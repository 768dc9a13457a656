package com.pelridex.myaura.fragment;

import android.content.DialogInterface;

/**
 * Negative button of the authorized-SNS dialog. It only dismisses the dialog; owner is not used.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener
{
	final MoreFragment owner;

	CancelDialogListener(MoreFragment moreFragment)
	{
		owner = moreFragment;
	}

	/**
	 * This method will cancel the dialog
	 * @param arg0
	 * @param arg1
	 */
	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		arg0.dismiss();
	}
}
