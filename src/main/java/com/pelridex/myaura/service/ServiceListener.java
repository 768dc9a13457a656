/*
 * Operations through which ServiceStub hands binder calls to the service's own logic. setValid
 * receives the screen-active flag and setTimerEnabled the background mode. Callback registration
 * and the current chat user have no method here, because ServiceStub handles them itself.
 */
package com.pelridex.myaura.service;

public abstract interface ServiceListener
{

	public abstract void start();

	public abstract void sendChatMessage(ChatMessage chatMessage);

	public abstract void sendText(String message);

	public abstract void sendTo(String userId, String chatMessage);

	public abstract void setTimerEnabled(boolean timer);

	public abstract void stop();

	public abstract void updateLocation(String location);

	public abstract void setOnline(boolean online);

	public abstract void updateToken(String token);

	public abstract void setValid(boolean valid);

	public abstract void updateStatus(String status);

	public abstract void setCurrentTopic(String topicId);

	public abstract void setCurrentGroup(String groupId);

	public abstract void joinGroup(String groupId);

	public abstract void requestSync();
}
