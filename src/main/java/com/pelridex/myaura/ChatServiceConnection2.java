/*
 * Binds ChatUserListActivity to the remote chat service. On connect it stores the interface,
 * registers the activity's listener and the shared user-list callback, then marks the user online.
 * On disconnect it clears the reference, so callers must check it for null.
 */
package com.pelridex.myaura;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.pelridex.myaura.service.AuraServiceInterface;

final class ChatServiceConnection2
implements ServiceConnection {
    final ChatUserListActivity activity;

    ChatServiceConnection2(ChatUserListActivity context) {
        this.activity = context;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.activity.remoteService = AuraServiceInterface.asInterface(iBinder);
        // A RemoteException from any of these calls is only logged and skips the remaining steps;
        // for example, a failed registerCallback leaves the user not set online.
        try {
            this.activity.registerListener();
            this.activity.remoteService.registerCallback(ChatUserListActivity.userListCallback);
            this.activity.remoteService.setOnline(true);
            return;
        }
        catch (RemoteException e) {
            Log.e((String)"Notifiation", (String)"", (Throwable)e);
            return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        this.activity.remoteService = null;
    }
}
