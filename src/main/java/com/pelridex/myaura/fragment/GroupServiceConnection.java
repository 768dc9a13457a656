/*
 * Connects the fragment to the chat service: on connect it stores the interface, marks the group
 * as current, calls joinGroup with the group id and registers a notifier that forwards live
 * messages to the fragment's messageHandler. The notifier is created once and reused on later
 * connections. A disconnect only clears chatService.
 */
package com.pelridex.myaura.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.pelridex.myaura.service.AuraServiceInterface;

final class GroupServiceConnection implements ServiceConnection {
	final GroupChatFragment fragment;

	GroupServiceConnection(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		this.fragment.chatService = AuraServiceInterface.asInterface(service);
		try {
			this.fragment.chatService.setCurrentGroup(this.fragment.group
					.getId());
			this.fragment.chatService.joinGroup(this.fragment.group.getId());
			if (this.fragment.notifier == null) {
				this.fragment.notifier = new MessageNotifier();
			}
			this.fragment.notifier.setHandler(this.fragment.messageHandler);
			this.fragment.chatService
					.registerCallback(this.fragment.notifier);
		} catch (RemoteException e) {
			e.printStackTrace();
			Log.e("Notifiation", "", e);
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		this.fragment.chatService = null;
	}
}
