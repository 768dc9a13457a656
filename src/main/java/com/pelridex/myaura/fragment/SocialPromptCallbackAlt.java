package com.pelridex.myaura.fragment;

import android.content.Intent;

import com.pelridex.myaura.SocialActivity;
import com.pelridex.myaura.base.ResultCallback;

/**
 * Handles the confirm dialog from the mesh button. It behaves the same as SocialPromptCallback:
 * only a positive answer opens SocialActivity.
 */
final class SocialPromptCallbackAlt implements ResultCallback
{
	final MoreFragment owner;

	SocialPromptCallbackAlt(MoreFragment moreFragment)
	{
		owner = moreFragment;
	}

	/**
	 * This method opens the social login screen when the user confirms
	 * @param flag
	 */
	@Override
	public final void onResult(boolean flag)
	{
		if (flag)
		{
			Intent intent = new Intent(owner.getActivity(), SocialActivity.class);
			owner.startActivity(intent);
		}
	}
}
