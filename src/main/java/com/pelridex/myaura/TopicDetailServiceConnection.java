/*
 * Connects the topic screen to the push service. On connect it wraps the binder, sends the current
 * topic id to the service, registers the push receiver and then its callback. On disconnect it
 * clears the pushService reference.
 */
package com.pelridex.myaura;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.pelridex.myaura.service.AuraServiceInterface;

final class TopicDetailServiceConnection implements ServiceConnection {

	final TopicDetailActivity activity;

	TopicDetailServiceConnection(TopicDetailActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	public final void onServiceConnected(final ComponentName compName, final IBinder binder) {
		activity.pushService = AuraServiceInterface.asInterface(binder);
		try {
			activity.pushService.setCurrentTopic(activity.topic.getId());
			TopicDetailActivity.registerPushReceiver(activity);
			activity.pushService.registerCallback(activity.pushReceiver);
		} catch (RemoteException e) {
			// A RemoteException at any step is logged, and the registrations after that step are
			// skipped.
			Log.e("Notifiation", "", e);
		}
	}

	public final void onServiceDisconnected(final ComponentName compName) {
		activity.pushService = null;
	}

}
