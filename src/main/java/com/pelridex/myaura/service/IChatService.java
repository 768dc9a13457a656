/*
 * Binder interface for controlling the chat service. It covers starting and stopping, registering
 * ICallback listeners, and sending messages. It also covers pushing client state: current chat
 * user, topic, group, location, token, status, online flag, screen activity and background mode.
 * ServiceStub supplies the implementation and forwards nearly every call to a ServiceListener.
 */
package com.pelridex.myaura.service;

import android.os.IInterface;
import android.os.RemoteException;

public interface IChatService extends IInterface
{
    void start() throws RemoteException;

    void registerCallback(com.pelridex.myaura.service.ICallback callback) throws RemoteException;

    void sendChatMessage(ChatMessage chatMessage) throws RemoteException;

    void setCurrentChatUser(String userId) throws RemoteException;

    void sendTo(String userId, String content) throws RemoteException;

    /**
     * In ServiceStub, passing true here also turns the timer off.
     */
    void setScreenActive(boolean valid) throws RemoteException;

    void stop() throws RemoteException;

    void unregisterCallback(com.pelridex.myaura.service.ICallback callback) throws RemoteException;

    void sendText(String message) throws RemoteException;

    void setBackgroundMode(boolean timer) throws RemoteException;

    void updateLocation(String location) throws RemoteException;

    void setOnline(boolean online) throws RemoteException;

    void updateToken(String token) throws RemoteException;

    void updateStatus(String status) throws RemoteException;

    void setCurrentTopic(String topicId) throws RemoteException;

    void setCurrentGroup(String groupId) throws RemoteException;

    void joinGroup(String groupId) throws RemoteException;

    void requestSync() throws RemoteException;
}
