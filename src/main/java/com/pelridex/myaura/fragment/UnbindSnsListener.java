/*
 * Handles the unbind button of MoreFragment's connected-entry dialog by closing the dialog and
 * starting UnbindSnsTask for the chosen entry.
 */
package com.pelridex.myaura.fragment;

import android.content.DialogInterface;

import com.pelridex.myaura.bean.Sns;

final class UnbindSnsListener implements DialogInterface.OnClickListener
{
	private final Sns sns;
	final MoreFragment owner;

	UnbindSnsListener(MoreFragment moreFragment, Sns selectedSns)
	{
		owner = moreFragment;
		sns = selectedSns;
	}

	/**
	 * This method will unbind SNS
	 * @param arg0
	 * @param arg1
	 */
	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		arg0.dismiss();
		owner.unbindSns(sns);
	}
}
