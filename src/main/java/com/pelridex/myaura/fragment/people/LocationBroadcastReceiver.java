/*
 * Receives location fixes broadcast under "USER_GET_LOCATION_ACTION" and drives the fragment's
 * reload. A missing or unusable fix shows a toast and posts FeatureFlags with vibrateEnabled. A
 * new fix posts lightEnabled, reloads people there, records the fix as the app's last location,
 * and starts geocoding it.
 */
package com.pelridex.myaura.fragment.people;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.Toast;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.config.FeatureFlags;

public class LocationBroadcastReceiver extends BroadcastReceiver {
	final PeopleFragment fragment;

	public LocationBroadcastReceiver(PeopleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Location location = intent.getParcelableExtra("location");
		// loading is cleared on every broadcast, whether or not it carries a location.
		fragment.loading = false;
		if (location == null) {
			Toast.makeText(fragment.getActivity(), fragment.settings.getStringRes(R.string.no_location), Toast.LENGTH_SHORT).show();
			FeatureFlags featureFlags = new FeatureFlags();
			featureFlags.vibrateEnabled = true;
			MyAuraApplication.eventBus.post(featureFlags);
		} else {
			fragment.searchInProgress = false;
			fragment.locationResolved = true;
			fragment.searchRequested = false;
			// A latitude of exactly 90 or a longitude of exactly 180 counts as no usable fix,
			// although the search flags above are already reset.
			if (location.getLatitude() == 90 || location.getLongitude() == 180) {
				Toast.makeText(fragment.getActivity(), fragment.settings.getStringRes(R.string.no_location2), Toast.LENGTH_SHORT).show();
				FeatureFlags featureFlags = new FeatureFlags();
				featureFlags.vibrateEnabled = true;
				MyAuraApplication.eventBus.post(featureFlags);
			} else {
				// A fix equal to the current location is ignored, so a repeated broadcast of the
				// same fix does not reload.
				if (!location.equals(fragment.currentLocation)) {
					FeatureFlags featureFlags = new FeatureFlags();
					featureFlags.lightEnabled = true;
					MyAuraApplication.eventBus.post(featureFlags);
					fragment.loadPeopleAt(location);
					// This runs after loadPeopleAt has set currentLocation to this fix, so the
					// stored value is the new fix.
					MyAuraApplication.lastLocation = fragment.currentLocation;
					new LocationGeocodeTask(fragment).executeTask(new Location[] { fragment.currentLocation });
				}
			}
		}
	}
}
