/*
 * Runs a single location lookup each time it is started while the profile flag asks for one. The
 * flag is cleared before the lookup begins, so repeated starts do nothing until something sets the
 * flag back to "true". The shared finder is created lazily from the application context and is
 * stopped when the service is destroyed.
 */
package com.pelridex.myaura.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.util.AppHelper;

/**
 * Locates the device once per start when the profile flag "shouldDoLocate" is "true", and
 * broadcasts the result under "SERVICE_GET_LOCATION_ACTION", which the application keeps as the last
 * location.
 */
public class AuraLocationService extends Service {

	private static LocationFinder locationFinder;

	/** The finder that the service locates with. */
	public static synchronized LocationFinder getGlobalState() {
		if (locationFinder == null) {
			locationFinder = new LocationFinder(MyAuraApplication.appContext, 1);
		}
		return locationFinder;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppHelper settings = new AppHelper(this);
		if ("true".equals(settings.getProfileString("shouldDoLocate"))) {
			settings.saveProfileString("shouldDoLocate", "false");
			getGlobalState().start("SERVICE_GET_LOCATION_ACTION");
		}
		// Not sticky: if the process is killed, the system does not restart the service to retry
		// the lookup.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		getGlobalState().stopLocating();
		super.onDestroy();
	}
}
