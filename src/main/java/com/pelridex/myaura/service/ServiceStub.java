/*
 * Binder-side implementation of the chat service interface. Callback registration goes into the
 * shared RemoteCallbackList, and the current chat user is stored in MessageStore. Every other call
 * is forwarded to the ServiceListener. Screen activity and background mode become setValid and
 * setTimerEnabled.
 */
package com.pelridex.myaura.service;

import android.os.RemoteCallbackList;

public final class ServiceStub extends AuraServiceInterface
{

	private ServiceListener listener;

	private RemoteCallbackList<ICallback> callbacks;

	public ServiceStub(RemoteCallbackList<ICallback> callbacks,
			ServiceListener listener)
	{

		this.callbacks = callbacks;

		this.listener = listener;
	}

	@Override
	public void registerCallback(ICallback callback)
	{

		// Null callbacks are ignored for registration and unregistration alike.
		if (callback != null)
		{
			callbacks.register(callback);
		}
	}

	@Override
	public void unregisterCallback(ICallback callback)
	{

		if (callback != null)
		{
			callbacks.unregister(callback);
		}
	}

	@Override
	public void setScreenActive(boolean valid)
	{

		listener.setValid(valid);

		// Becoming active also turns the timer off. Becoming inactive leaves the timer as it was.
		if (valid)
		{
			listener.setTimerEnabled(false);
		}
	}

	@Override
	public void start()
	{

		listener.start();
	}

	@Override
	public void stop()
	{

		listener.stop();
	}

	@Override
	public void setCurrentChatUser(String token)
	{

		MessageStore.setUserId(token);

		// A non-null id also calls setOnline(false). A null id only clears the stored user.
		if (token != null)
		{
			setOnline(false);
		}
	}

	@Override
	public void sendTo(String userId, String content)
	{

		listener.sendTo(userId, content);
	}

	@Override
	public void sendChatMessage(ChatMessage msg)
	{

		listener.sendChatMessage(msg);
	}

	@Override
	public void sendText(String message)
	{

		// A null text is dropped here, while the other send methods forward null as given.
		if (message != null)
		{
			listener.sendText(message);
		}
	}

	@Override
	public void updateLocation(String message)
	{

		listener.updateLocation(message);
	}

	@Override
	public void setOnline(boolean online)
	{

		listener.setOnline(online);
	}

	@Override
	public void setBackgroundMode(boolean timer)
	{

		listener.setTimerEnabled(timer);
	}

	@Override
	public void updateToken(String msg)
	{

		listener.updateToken(msg);

	}

	@Override
	public void updateStatus(String errorMsg)
	{

		listener.updateStatus(errorMsg);

	}

	@Override
	public void setCurrentTopic(String topicId)
	{

		listener.setCurrentTopic(topicId);
	}

	@Override
	public void setCurrentGroup(String groupId)
	{

		listener.setCurrentGroup(groupId);
	}

	@Override
	public void joinGroup(String groupId)
	{

		listener.joinGroup(groupId);
	}

	@Override
	public void requestSync()
	{

		listener.requestSync();
	}

}
