/*
 * Updates two static MyAuraApplication flags from the NetworkInfo in a connectivity broadcast.
 * firstLaunch becomes true only for type 1, ConnectivityManager.TYPE_WIFI. snsLoaded is reset to
 * false, then set true only for a type 0 connection whose extra info names one of three WAP access
 * points. A broadcast without NetworkInfo changes neither flag.
 */
package com.pelridex.myaura;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {
    final MyAuraApplication application;

    NetworkChangeReceiver(MyAuraApplication app) {
        application = app;
    }

    public final void onReceive(Context context, Intent intent) {
        NetworkInfo info = (NetworkInfo) intent.getParcelableExtra("networkInfo");
        if (info != null) {
            int type = info.getType();
            MyAuraApplication.snsLoaded = false;
            MyAuraApplication.firstLaunch = type == 1;
            // On mobile data, flag the WAP access points
            if (type == 0) {
                String extra = info.getExtraInfo();
                if (extra != null) {
                    // Lower-cased so that an extra info of "CMWAP" also matches.
                    String extraInfo = extra.toLowerCase();
                    String proxy = "cmwap";
                    if (extraInfo.equals(proxy)) {
                        MyAuraApplication.snsLoaded = true;
                        return;
                    }
                    proxy = "3gwap";
                    if (extraInfo.equals(proxy)) {
                        MyAuraApplication.snsLoaded = true;
                        return;
                    }
                    proxy = "uniwap";
                    if (extraInfo.equals(proxy)) {
                        MyAuraApplication.snsLoaded = true;
                    }
                }
            }
        }
    }
}
