/*
 * Calls a chat service makes on registered clients. CallbackStub maps binder transaction codes
 * onto these methods, and each may throw RemoteException when it crosses processes.
 */
package com.pelridex.myaura.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface ICallback extends IInterface
{
    void onConnected() throws RemoteException;

    void onMessageSent(long id) throws RemoteException;

    void onMessageProgress(long id, int count) throws RemoteException;

    void onMessageReceived(ChatMessage chatMessage, boolean flag) throws RemoteException;

    void onTyping(String message) throws RemoteException;

    void onError(String message) throws RemoteException;
}
