/*
 * Handles connectivity broadcasts for the push service. A broadcast saying there is no
 * connectivity is ignored; a connected network resets the retry counter and asks the service to
 * reconnect.
 */
package com.pelridex.myaura.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reconnects the push client when the device gets a network again.
 */
final class ConnectivityReceiver2 extends BroadcastReceiver {

	final PushNotificationService service;

	ConnectivityReceiver2(PushNotificationService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
			return;
		}
		NetworkInfo info = (NetworkInfo) intent
				.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		if (info != null && info.isConnected()) {
			// Resetting to 0 restores the full run of delayed retries that SocketManager counts
			// against its limit.
			service.retryCount = 0;
			service.ensureConnected();
		}
	}
}
