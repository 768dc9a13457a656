/*
 * Handles the location broadcast that PeopleFragment requests and writes the result back into that
 * fragment's fields. With no location it shows an error and stops the refresh indicators.
 * Otherwise it clears the search flags and, for a new fix, starts a nearby search, publishes the
 * fix as MyAuraApplication.lastLocation and starts a LocationLoadTask.
 */
package com.pelridex.myaura;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.Toast;

public class PeopleFragment$LocationBroadcastReceiver extends BroadcastReceiver
{
	final PeopleFragment fragment;
	
	public PeopleFragment$LocationBroadcastReceiver(PeopleFragment peopleFragment)
	{
        super();
		fragment = peopleFragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Location loc = (Location) intent.getParcelableExtra("location");
		// Cleared on every outcome, including failure.
		fragment.refreshing = false;
		if (loc == null) {
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(fragment.getActivity(), fragment.getString(R.string.cannot_get_location), 0).show();
			fragment.stopRefreshing();
		}
		else {
			PeopleFragment.clearSearchActive(fragment);
			fragment.locationChanged = true;
			PeopleFragment.clearSearchPending(fragment);
			// A fix with latitude 90 or longitude 180 is rejected with user_location_error; the
			// search flags have already been cleared by then.
			if (loc.getLatitude() != 90 && loc.getLongitude() != 180) { 
				// A fix equal to the current one causes no reload.
				if (!loc.equals(fragment.location)) {
					// location changed!
					PeopleFragment.startNearbySearch(fragment, loc);
					MyAuraApplication.lastLocation = fragment.location;
					LocationLoadTask task = new LocationLoadTask(fragment, (byte) 0);
					task.start(new Location[]{ fragment.location });
				}
			}
			else {
				Toast.makeText(fragment.getActivity(), fragment.getString(R.string.user_location_error), 0).show();
			}
		}
	}
	
}
