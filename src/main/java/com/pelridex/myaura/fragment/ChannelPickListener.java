/*
 * Opens a screen for a channel picked in a channel tree dialog, with the dialog's type choosing
 * which screen; the channel travels in the "channel" extra and the dialog's activity starts the
 * screen.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;

import com.pelridex.myaura.ChannelDetailActivity;
import com.pelridex.myaura.ChannelGroupsActivity;
import com.pelridex.myaura.GroupEditActivity;
import com.pelridex.myaura.adapter.ChannelSelectListener;
import com.pelridex.myaura.bean.Channel;

final class ChannelPickListener implements
		ChannelSelectListener {
	ChannelPickListener(ChannelTreeDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onChannelSelected(
			Channel channel) {
		Intent intent;
		// the dialog's type decides what a picked channel opens
		switch (owner.type) {
		case 0:
			intent = new Intent(owner.getActivity(),
					ChannelDetailActivity.class);
			intent.putExtra("channel", channel);
			owner.getActivity().startActivity(intent);
			break;
		case 1:
			intent = new Intent(owner.getActivity(),
					ChannelGroupsActivity.class);
			intent.putExtra("channel", channel);
			owner.getActivity().startActivity(intent);
			break;
		// Type 2 starts the group editor for a result with request code 2, so the hosting
		// activity's onActivityResult receives it, and then closes the dialog; types 0 and 1 leave
		// the dialog open, and any other type does nothing.
		case 2:
			intent = new Intent(owner.getActivity(),
					GroupEditActivity.class);
			intent.putExtra("channel", channel);
			owner.getActivity().startActivityForResult(
					intent, 2);
			owner.dismiss();
			break;
		}
	}

	final ChannelTreeDialog owner;
}
