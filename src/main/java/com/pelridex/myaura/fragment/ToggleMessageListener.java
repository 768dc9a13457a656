package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;

/**
 * Click listener for the header message button. It only posts "TOGGLE_MESSAGE" on the app event
 * bus; owner is never read.
 */
final class ToggleMessageListener implements View.OnClickListener
{
	final MoreFragment owner;

	ToggleMessageListener(MoreFragment moreFragment)
	{
		owner = moreFragment;
	}

	/**
	 * This method will post user click message button event to the event bus
	 * @param arg0
	 */
	@Override
	public final void onClick(View arg0)
	{
		MyAuraApplication.eventBus.post("TOGGLE_MESSAGE");
	}
}
