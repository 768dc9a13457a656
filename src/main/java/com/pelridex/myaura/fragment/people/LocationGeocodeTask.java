/*
 * Looks up a Geo for a Location in the background through BaseApi.lookupGeo. It moves the
 * fragment's searchLocation to that Geo's coordinates, caches them as "lat,lng" under
 * "people_location" for onActivityCreated to read back, then starts AddressLookupTask to fetch the
 * address.
 */
package com.pelridex.myaura.fragment.people;

import android.location.Location;

import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.Geo;

final class LocationGeocodeTask extends BaseAsyncTask {
	final PeopleFragment fragment;

	LocationGeocodeTask(PeopleFragment fragment1) {
		this.fragment = fragment1;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		Location location = (Location) ((Location[]) params)[0];
		// A null location or a null Geo leaves searchLocation and the cache untouched. Either way
		// the task returns null.
		if (location != null) {
			Geo geo = BaseApi.lookupGeo(location, "offset");
			if (geo != null) {
				fragment.searchLocation = new Location("");
				fragment.searchLocation.setLatitude(geo.getLatitude());
				fragment.searchLocation.setLongitude(geo.getLongitude());
				// 保存到配置里
				fragment.settings.saveCacheString("people_location",
						(new StringBuilder(String.valueOf(fragment.searchLocation.getLatitude()))).append(",").append(
								fragment.searchLocation.getLongitude()).toString());
				new AddressLookupTask(fragment).executeTask(new Geo[] { geo });
			}
		}
		return null;
	}
}
