/*
 * Opens the notifications screen from the message list's right-hand button, first detaching from
 * the push service the same way the list does before leaving for other screens.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.view.View;

import com.pelridex.myaura.NotifActivity;

final class NotifClickListener implements
		View.OnClickListener {
	NotifClickListener(MessageListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.detachMessageService();
		Intent intent = new Intent(owner.getActivity(),
				NotifActivity.class);
		owner.startActivity(intent);
	}

	final MessageListFragment owner;
}
