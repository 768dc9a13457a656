package com.pelridex.myaura.fragment;

import android.content.DialogInterface;

import com.pelridex.myaura.bean.Sns;

/**
 * Positive button of the authorized-SNS dialog. It dismisses the dialog, then starts login again
 * for the same source through the owner's launcher.
 */
final class SnsSelectListener implements DialogInterface.OnClickListener
{
	private final Sns sns;
	final MoreFragment owner;

	SnsSelectListener(MoreFragment moreFragment, Sns selectedSns)
	{
		owner = moreFragment;
		sns = selectedSns;
	}

	/**
	 * This method dismisses the dialog and starts the authorization for the selected SNS
	 * @param arg0
	 * @param arg1
	 */
	@Override
	public final void onClick(DialogInterface arg0, int arg1)
	{
		arg0.dismiss();
		owner.snsSelector.login(sns.getSource());
	}
}
