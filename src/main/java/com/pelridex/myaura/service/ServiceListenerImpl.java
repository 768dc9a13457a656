/*
 * Forwards each ServiceListener call to PushNotificationService, either by calling one of its
 * methods or by setting one of its flags or ids. Calls that send data build a JSON object and hand
 * it to the service's sendJson, using sendValue for single-key objects. Text that does not parse
 * as JSON is logged and dropped.
 */
package com.pelridex.myaura.service;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the bound clients ask of PushNotificationService, carried out on the service.
 */
final class ServiceListenerImpl implements ServiceListener {

	final PushNotificationService service;

	ServiceListenerImpl(PushNotificationService service) {
		this.service = service;
	}

	@Override
	public final void start() {
		service.ensureConnected();
	}

	@Override
	public final void sendChatMessage(ChatMessage chatMessage) {
		service.sendChatMessage(chatMessage);
	}

	/** Sends a JSON object given as text. */
	@Override
	public final void sendText(String message) {
		try {
			service.sendJson(new JSONObject(message));
		} catch (JSONException e) {
			Log.e("ServiceListenerImpl", "", e);
		}
	}

	/** Sends a text chat message from the signed-in user to userId. */
	@Override
	public final void sendTo(String userId, String chatMessage) {
		// Only the sender, receiver, text and current time are set; id, status and the image
		// fields keep their defaults of 0 and null.
		ChatMessage message = new ChatMessage();
		message.setUserId(service.userId);
		message.setTargetId(userId);
		message.setContent(chatMessage);
		message.setTimestamp(System.currentTimeMillis());
		service.sendChatMessage(message);
	}

	/** While set, the next "yuanfen" result alerts even when its index is 0. */
	@Override
	public final void setTimerEnabled(boolean timer) {
		service.skipNextYuanfen = timer;
	}

	@Override
	public final void stop() {
		service.handleLogout();
	}

	@Override
	public final void updateLocation(String location) {
		sendValue("location", location);
	}

	@Override
	public final void setOnline(boolean online) {
		service.chatReady = online;
	}

	/** Signs the push connection in as the given user. */
	@Override
	public final void updateToken(String token) {
		service.login(token);
	}

	/** While set, "yuanfen" results go to the listeners instead of the status bar. */
	@Override
	public final void setValid(boolean valid) {
		service.hasPendingYuanfen = valid;
	}

	@Override
	public final void updateStatus(String status) {
		sendValue("status", status);
	}

	@Override
	public final void setCurrentTopic(String topicId) {
		// Only recorded on the service; nothing is sent to the server here.
		service.currentTopicId = topicId;
	}

	@Override
	public final void setCurrentGroup(String groupId) {
		service.currentGroupId = groupId;
	}

	@Override
	public final void joinGroup(String groupId) {
		sendValue("joinGroup", groupId);
	}

	/** A heartbeat makes the connection current, or reconnects it when it is down. */
	@Override
	public final void requestSync() {
		service.sendHeartbeat();
	}

	private void sendValue(String key, String value) {
		try {
			// put returns the same object, so the one-key object is built and sent in one
			// expression; with a null value, put removes the key, so an empty object is sent.
			service.sendJson(new JSONObject().put(key, value));
		} catch (JSONException e) {
			Log.e("ServiceListenerImpl", "", e);
		}
	}
}
