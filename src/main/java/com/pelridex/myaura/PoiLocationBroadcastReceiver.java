/*
 * Decides what a location broadcast means for PoiFragment's place list. A missing location ends
 * the refresh, one at latitude 90 or longitude 180 is refused, and a repeat is ignored. Any other
 * location starts an address lookup and a fresh search. The locating flag that LocateClickListener
 * sets is cleared on every broadcast.
 */
package com.pelridex.myaura;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.Toast;

/**
 * Handles the location broadcast. A null location shows a failure toast and stops the refresh.
 */
public class PoiLocationBroadcastReceiver extends BroadcastReceiver {
  final PoiFragment fragment;
  
  public PoiLocationBroadcastReceiver(PoiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Location location = intent.getParcelableExtra("location");
    // Cleared before any branch, so the locate button works again whatever the outcome.
    fragment.locating = false;
    if (location == null) {
      Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_location_fail),
          Toast.LENGTH_SHORT).show();
      // Ends the refresh waiting for this location, since no search will follow.
      fragment.finishRefresh();
    } else {
      // Any delivered location clears pendingRefresh and refreshing, even one rejected below.
      PoiFragment.clearPendingRefresh(fragment);
      fragment.locationChanged = true;
      PoiFragment.clearRefreshing(fragment);
      // a latitude of 90 or a longitude of 180 is not accepted as a fix
      if (location.getLatitude() == 90 || location.getLongitude() == 180) {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_location_fail2),
            Toast.LENGTH_SHORT).show();
      } else {
        // A location equal to the last one is ignored. Otherwise it is geocoded and searched from
        // page one.
        if (!location.equals(fragment.lastLocation)) {
          // The geocode task starts first, but its result only touches the address header, not the
          // list.
          GeocodeTask geocodeTask = new GeocodeTask(fragment, (byte)0);
          geocodeTask.start(new Location[]{location});
          PoiFragment.startSearch(fragment, location);
          // startSearch already set lastLocation. This publishes it as
          // MyAuraApplication.lastLocation, which onRefresh compares against.
          fragment.lastLocation = location;
          MyAuraApplication.lastLocation = fragment.lastLocation;
        }
      }
    }
  }

}
