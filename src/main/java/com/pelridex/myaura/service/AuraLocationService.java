package com.pelridex.myaura.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.util.AppHelper;

/**
 * Locates the device once per start when the profile flag "shouldDoLocate" is "true", and
 * broadcasts the result under PushNotificationService.updateGeoAction.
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
			getGlobalState().start(PushNotificationService.updateGeoAction);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		getGlobalState().stopLocating();
		super.onDestroy();
	}
}
