package com.pelridex.myaura.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICallback extends IInterface
{
    void onFriendRequestReceived() throws RemoteException;

    void onFriendRequestResolved(long id) throws RemoteException;

    void onBeatReceived(long id, int count) throws RemoteException;

    void onMessageReceived(ChatMessage chatMessage, boolean flag) throws RemoteException;

    void onTokenError(String message) throws RemoteException;

    void onPasswordError(String message) throws RemoteException;
}
