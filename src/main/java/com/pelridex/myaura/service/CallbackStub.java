/*
 * Receiving side of the ICallback binder interface: a concrete subclass supplies the callback
 * methods, and onTransact unpacks each incoming transaction code into the matching call.
 * asInterface is the client-side entry point. It returns the local object when caller and callee
 * share a process, and otherwise wraps the binder in CallbackProxy. The descriptor string must
 * match on both sides, because each call checks it with enforceInterface.
 */
package com.pelridex.myaura.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CallbackStub extends Binder
  implements ICallback
{
  public CallbackStub()
  {
    // Registering under the descriptor lets queryLocalInterface in the same process return this
    // object instead of a proxy.
    attachInterface(this, "com.pelridex.myaura.service.ICallback");
  }

  public static ICallback asInterface(IBinder binder)
  {
    ICallback callback = null;
    // A null binder yields a null callback.
    if (binder == null)
      return callback;
    IInterface localInterface = binder.queryLocalInterface("com.pelridex.myaura.service.ICallback");
    if ((localInterface != null) && ((localInterface instanceof ICallback)))
      callback = (ICallback)localInterface;
    else
      callback = new CallbackProxy(binder);
    return callback;
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean bool;
    switch (code)
    {
    // Unknown codes are handed to Binder's own handling.
    default:
      bool = super.onTransact(code, data, reply, flags);
      break;
    // This code only writes the descriptor to the reply and skips enforceInterface.
    case 1598968902:
      reply.writeString("com.pelridex.myaura.service.ICallback");
      bool = true;
      break;
    // A leading int flags whether a ChatMessage follows, and 0 means null. A second int becomes
    // the boolean. After the call, the message is written back into the reply with the same
    // presence flag, so the caller sees the message as it stands after the call.
    case 1:
    {
      data.enforceInterface("com.pelridex.myaura.service.ICallback");
      ChatMessage chatMessage;
      if (data.readInt() != 0)
        chatMessage = ChatMessage.CREATOR.createFromParcel(data);
      else
        chatMessage = null;
      onMessageReceived(chatMessage, data.readInt() != 0);
      reply.writeNoException();
      if (chatMessage != null)
      {
        reply.writeInt(1);
        chatMessage.writeToParcel(reply, 1);
      }
      else
      {
        reply.writeInt(0);
      }
      bool = true;
      break;
    }
    case 2:
      data.enforceInterface("com.pelridex.myaura.service.ICallback");
      onConnected();
      reply.writeNoException();
      bool = true;
      break;
    case 3:
      data.enforceInterface("com.pelridex.myaura.service.ICallback");
      onMessageSent(data.readLong());
      reply.writeNoException();
      bool = true;
      break;
    // The long is read before the int, so the sender must write them in that order.
    case 4:
      data.enforceInterface("com.pelridex.myaura.service.ICallback");
      onMessageProgress(data.readLong(), data.readInt());
      reply.writeNoException();
      bool = true;
      break;
    case 5:
      data.enforceInterface("com.pelridex.myaura.service.ICallback");
      onTyping(data.readString());
      reply.writeNoException();
      bool = true;
      break;
    case 6:
      data.enforceInterface("com.pelridex.myaura.service.ICallback");
      onError(data.readString());
      reply.writeNoException();
      bool = true;
    }
    return bool;
  }
}
