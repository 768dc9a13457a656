/*
 * Abstract Binder base for the chat service. The constructor registers the object as its own local
 * interface under DESCRIPTOR, and asInterface looks it up again. asInterface returns null for a
 * null binder, or for one without that local interface, such as a proxy from another process.
 */
package com.pelridex.myaura.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder side of IChatService. The service runs in the app's own process, so clients get the
 * stub itself from asInterface and call it directly; no calls cross a process.
 */
public abstract class AuraServiceInterface extends Binder implements IChatService
{
	static final String DESCRIPTOR = "com.pelridex.myaura.service.IChatService";

	public AuraServiceInterface()
	{
		attachInterface(this, DESCRIPTOR);
	}

	/** The local service interface of the binder, or null when the binder holds none. */
	public static IChatService asInterface(IBinder binder)
	{
		if (binder == null)
		{
			return null;
		}
		IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
		if (localInterface instanceof IChatService)
		{
			return (IChatService) localInterface;
		}
		return null;
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}
}
