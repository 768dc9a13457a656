/*
 * Binds the chat screen to the remote service. On connect it stores the interface, registers the
 * activity's callback and the shared push callback, marks the current chat peer and redraws the
 * list. On disconnect it drops the reference.
 */
package com.pelridex.myaura;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.pelridex.myaura.service.AuraServiceInterface;

final class ChatServiceConnection implements ServiceConnection{
	final ChatActivity activity;

	ChatServiceConnection(ChatActivity activity){
		this.activity=activity;
	}
	
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
    	this.activity.remoteService = AuraServiceInterface.asInterface(service);
        try {
        	// A RemoteException at any step skips the remaining steps and is only logged.
        	this.activity.registerCallback();
        	this.activity.remoteService.registerCallback(ChatActivity.pushCallback);
        	this.activity.remoteService.setCurrentChatUser(this.activity.peopleMessage.getId());
            // The adapter may not exist yet when the connection arrives.
            if(this.activity.chatAdapter!=null){
            	this.activity.chatAdapter.notifyDataSetChanged();
            }
        } catch (RemoteException e) {
            Log.e("Notifiation", "", e);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
    	this.activity.remoteService = null;
    }
}
