/*
 * Processes one batch of pushed chat messages off the main thread, then notifies on it.
 * doInBackground splits the batch: messages from MessageStore's current user go in one list to the
 * service's saveAndBroadcastMessages. Each other message is saved here, its sender's conversation
 * row is created first if it is missing, and the message is kept in others. onPostExecute
 * announces each kept message and may post the unread count to the status bar.
 */
package com.pelridex.myaura.service;

import android.text.TextUtils;

import com.pelridex.myaura.R;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Stores chat messages that arrived from the push server. Those from the user of the open chat are
 * broadcast to it; the others are only announced as new, and while the app is in the background
 * the status bar shows the unread count. A sender with no conversation row gets one, so the
 * conversation list and the unread counts show the message.
 */
final class ChatMessagesTask extends BaseAsyncTask<Void, Void, Void> {

	final PushNotificationService service;

	private final List<ChatMessage> messages;

	/**
	 * Filled on the worker thread and read only in onPostExecute, which AsyncTask runs after
	 * doInBackground has returned, so no lock is needed.
	 */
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
				// Checked for every message before it is saved, so the sender's row is looked up
				// or created ahead of that message.
				if (!MessageStore.hasPeopleMessage(message.getUserId())) {
					MessageStore.insertPeopleMessage(sender(message));
				}
				MessageStore.saveChatMessage(message);
				others.add(message);
			}
		}
		service.saveAndBroadcastMessages(current);
		return null;
	}

	/** The sender's id and network as the message names them, with name and avatar from the people API. */
	private PeopleMessage sender(ChatMessage message) {
		PeopleMessage people = new PeopleMessage();
		people.setUserId(message.getUserId());
		people.setSource(message.getSource());
		// A blocking network call made once for each sender without a row; when it fails, the row
		// keeps only the id and the source.
		JsonResponse response = PeopleApi.getPeopleDetail(service.userId, message.getSource(), message.getUserId());
		if (response.isSuccess()) {
			try {
				People person = JsonMapper.fromJson(People.class, (JSONObject) response.getData());
				people.setScreenName(person.getProfile().getScreenName());
				people.setAvatarUrl(person.getProfile().getAvatarUrl());
			} catch (DataConvertException e) {
				e.printStackTrace();
			}
		}
		return people;
	}

	@Override
	protected final void onPostExecute(Void result) {
		for (ChatMessage message : others) {
			service.notifyNewChatMessage(message);
		}
		if (!others.isEmpty() && !service.settingsStore.isAppInForeground()) {
			// The XXX placeholder in the string is replaced with MessageStore's total unread
			// count; for example, 3 unread messages turn XXX into 3.
			service.showChatNotification(service.getString(R.string.notify_newchat)
					.replaceAll("XXX", MessageStore.getUnreadCount() + ""));
		}
	}
}
