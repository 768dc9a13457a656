package com.pelridex.myaura.service;

import android.text.TextUtils;

import com.pelridex.myaura.R;
import com.pelridex.myaura.base.BaseAsyncTask;

import java.util.List;

/**
 * Stores and broadcasts chat messages that arrived from the push server. Messages that do not come
 * from the user of the open chat are announced again as new, and while the app is in the
 * background the status bar shows the unread count.
 */
final class ChatMessagesTask extends BaseAsyncTask<Void, Void, Void> {

	final PushNotificationService service;

	private final List<ChatMessage> messages;

	ChatMessagesTask(PushNotificationService service, List<ChatMessage> messages) {
		this.service = service;
		this.messages = messages;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		service.saveAndBroadcastMessages(messages);
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		boolean alert = false;
		for (ChatMessage message : messages) {
			if (!TextUtils.equals(message.getUserId(), MessageStore.getUserId())) {
				service.notifyNewChatMessage(message);
				alert = true;
			}
		}
		if (alert && !service.settingsStore.isAppInForeground()) {
			service.showChatNotification(service.getString(R.string.notify_newchat)
					.replaceAll("XXX", MessageStore.getUnreadCount() + ""));
		}
	}
}
