/*
 * Connects the push service to static MyAuraApplication fields. On connect it wraps the binder,
 * registers the shared pushCallback and sends the stored user id. On disconnect it clears
 * pushService, so other code sees the service as unbound.
 */
package com.pelridex.myaura;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.pelridex.myaura.service.AuraServiceInterface;

final class ChatServiceConnection3 implements ServiceConnection {
    ChatServiceConnection3() {
    }

    public final void onServiceConnected(ComponentName name, IBinder service) {
        MyAuraApplication.pushService = AuraServiceInterface.asInterface(service);
        try {
            // Registration comes before updateToken. A RemoteException from either call is only
            // logged, and pushService stays set.
            MyAuraApplication.pushService.registerCallback(MyAuraApplication.pushCallback);
            // sendPushMessage binds first when unbound, so its user id is handed on once bound.
            if (MyAuraApplication.userId != null && MyAuraApplication.userId.length() > 0) {
                MyAuraApplication.pushService.updateToken(MyAuraApplication.userId);
            }
        } catch (RemoteException e) {
            Log.e("Notifiation", "", e);
        }
    }

    public final void onServiceDisconnected(ComponentName name) {
        MyAuraApplication.pushService = null;
    }
}
