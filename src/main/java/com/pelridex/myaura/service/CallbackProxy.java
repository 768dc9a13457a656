/*
 * Marshals each ICallback call into a Parcel and sends it through the wrapped binder. Every method
 * follows the same order: start writes the interface token, the arguments follow in a fixed order,
 * and call sends the transaction. call then rethrows any exception the other side wrote into the
 * reply and recycles both parcels.
 */
package com.pelridex.myaura.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client half of ICallback for a callback that lives in another process; the transaction codes
 * are the ones CallbackStub.onTransact reads.
 */
final class CallbackProxy implements ICallback
{
	private static final String DESCRIPTOR = "com.pelridex.myaura.service.ICallback";

	private final IBinder remote;

	CallbackProxy(IBinder remote)
	{
		this.remote = remote;
	}

	@Override
	public IBinder asBinder()
	{
		return remote;
	}

	@Override
	public void onMessageReceived(ChatMessage chatMessage, boolean flag) throws RemoteException
	{
		Parcel data = start();
		if (chatMessage != null)
		{
			// A leading 1 or 0 tells the reader whether a message follows, so a null message is
			// sent as a lone 0 before the flag.
			data.writeInt(1);
			chatMessage.writeToParcel(data, 0);
		}
		else
		{
			data.writeInt(0);
		}
		data.writeInt(flag ? 1 : 0);
		call(1, data);
	}

	@Override
	public void onConnected() throws RemoteException
	{
		call(2, start());
	}

	@Override
	public void onMessageSent(long id) throws RemoteException
	{
		Parcel data = start();
		data.writeLong(id);
		call(3, data);
	}

	@Override
	public void onMessageProgress(long id, int count) throws RemoteException
	{
		Parcel data = start();
		data.writeLong(id);
		data.writeInt(count);
		call(4, data);
	}

	@Override
	public void onTyping(String message) throws RemoteException
	{
		Parcel data = start();
		data.writeString(message);
		call(5, data);
	}

	@Override
	public void onError(String message) throws RemoteException
	{
		Parcel data = start();
		data.writeString(message);
		call(6, data);
	}

	private static Parcel start()
	{
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(DESCRIPTOR);
		return data;
	}

	/**
	 * Flags 0 make the transaction synchronous, so the caller blocks until the callback returns.
	 * The finally block recycles data even when transact throws, so callers must not touch the
	 * parcel afterwards.
	 */
	private void call(int code, Parcel data) throws RemoteException
	{
		Parcel reply = Parcel.obtain();
		try
		{
			remote.transact(code, data, reply, 0);
			reply.readException();
		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}
}
