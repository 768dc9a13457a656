package com.pelridex.myaura.service;

import android.text.TextUtils;

import com.pelridex.myaura.R;
import com.pelridex.myaura.base.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores chat messages that arrived from the push server. Those from the user of the open chat are
 * broadcast to it; the others are only announced as new, and while the app is in the background
 * the status bar shows the unread count.
 */
final class ChatMessagesTask extends BaseAsyncTask<Void, Void, Void> {

	final PushNotificationService service;

	private final List<ChatMessage> messages;

	private final List<ChatMessage> others = new ArrayList<ChatMessage>();

	ChatMessagesTask(PushNotificationService service, List<ChatMessage> messages) {
		this.service = service;
		this.messages = messages;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		List<ChatMessage> current = new ArrayList<ChatMessage>();
		for (ChatMessage message : messages) {
			if (TextUtils.equals(message.getUserId(), MessageStore.getUserId())) {
				current.add(message);
			} else {
				MessageStore.saveChatMessage(message);
				others.add(message);
			}
		}
		service.saveAndBroadcastMessages(current);
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		for (ChatMessage message : others) {
			service.notifyNewChatMessage(message);
		}
		if (!others.isEmpty() && !service.settingsStore.isAppInForeground()) {
			service.showChatNotification(service.getString(R.string.notify_newchat)
					.replaceAll("XXX", MessageStore.getUnreadCount() + ""));
		}
	}
}
