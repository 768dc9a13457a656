/*
 * Switches on the message's what code and hands each kind to PushNotificationService on the
 * handler's thread; a what other than 1 or 2 is dropped silently.
 */
package com.pelridex.myaura.service;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

/**
 * Runs the push client's deliveries on the service's main thread: what 1 carries the
 * "chatMessages" list of notifyChatMessages, what 2 a server notification object.
 */
final class ServiceHandler extends Handler {

	static final int CHAT_MESSAGES = 1;

	static final int SERVER_NOTIFICATION = 2;

	final PushNotificationService service;

	ServiceHandler(PushNotificationService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == CHAT_MESSAGES) {
			service.handleChatMessagesArrived(msg);
		} else if (msg.what == SERVER_NOTIFICATION) {
			// obj must hold a JSONObject; anything else fails this cast.
			service.handleServerNotification((JSONObject) msg.obj);
		}
	}
}
