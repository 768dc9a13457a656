/*
 * Geocodes a typed address on a background thread and, on success, points the parent
 * PeopleFragment at that spot. It stores the location in the fragment and caches it as a "lat,lng"
 * string. Back on the UI thread it starts a reverse lookup through AddressLookupTask, posts a
 * FeatureFlags event with lightEnabled set, and asks the fragment to load people there. A failed
 * or throwing geocode ends in a toast instead. The location field is written in the background
 * step and read in onPostExecute, which reads it only after a true result.
 */
package com.pelridex.myaura.fragment.people;

import android.location.Location;
import android.util.Log;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.Geo;
import com.pelridex.myaura.config.FeatureFlags;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.GeoUtils;

final class AddressLookupTask2 extends BaseAsyncTask {
    final PeopleFragment fragment;

    private String address = null;

    private Location location;

    public AddressLookupTask2(PeopleFragment fragment, String location) {
        this.fragment = fragment;
        this.address = location;
    }

    /**
     * Returns true only when geocoding yields a non-null Location; any exception is logged and
     * reported as false, so onPostExecute never sees a thrown error.
     */
    private Boolean translateAddress() {
        try {
            String addr = address;
            fragment.settings.getStringRes(2131558454);
            location = GeoUtils.geocodeAddress(addr);
            if (location == null) {
                return false;
            }
            fragment.searchLocation = location;
            // Stored as latitude and longitude joined by a comma, e.g. 52.5 and 13.4 become
            // "52.5,13.4".
            String lastLocation = fragment.searchLocation.getLatitude() + "," + fragment.searchLocation.getLongitude();
            fragment.settings.saveCacheString("people_location", lastLocation);
            return true;
        }
        catch (Exception e) {
            Log.e("TranslateAddressTask.doInBackground", "address translation error");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return translateAddress();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected final void onPreExecute() {
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The cast relies on doInBackground returning the Boolean from translateAddress.
        if ((Boolean)result) {
            Geo geo = new Geo();
            geo.setLatitude(location.getLatitude());
            geo.setLongitude(location.getLongitude());
            new AddressLookupTask(fragment).execute(new Geo[] { geo });
            fragment.currentLocation = location;
            FeatureFlags featureFlags = new FeatureFlags();
            featureFlags.lightEnabled = true;
            MyAuraApplication.eventBus.post(featureFlags);
            fragment.loadPeopleAt(location);
        }
        else {
            AppHelper.showToast(fragment.settings.getStringRes(R.string.unable_to_get_location));
        }
    }
}
