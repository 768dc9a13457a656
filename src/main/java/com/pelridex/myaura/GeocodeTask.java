/*
 * Runs on BaseAsyncTask with a Location array as params. The background step looks up a Geo for
 * the location and reverse geocodes it into a TextHolder. The main thread step writes the address
 * into PoiFragment's addressView, makes the view visible and caches the address.
 */
package com.pelridex.myaura;

import android.location.Location;
import android.view.View;

import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.Geo;
import com.pelridex.myaura.bean.TextHolder;
import com.pelridex.myaura.util.GeoUtils;

/**
 * Turns the first location into an address, shows it in the place list header and keeps it as
 * "place_address".
 */
final class GeocodeTask extends BaseAsyncTask {
  final PoiFragment fragment;

  GeocodeTask(PoiFragment fragment, byte unused) {
    this.fragment = fragment;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    // Only the first element is used; PoiLocationBroadcastReceiver passes a one-element Location
    // array.
    Location location = ((Location[]) params)[0];
    if (location == null) {
      return null;
    }
    Geo geo = BaseApi.lookupGeo(location, "offset");
    // A null location or a failed Geo lookup yields null, and onPostExecute then leaves the header
    // as it was.
    return geo == null ? null : GeoUtils.reverseGeocode(geo);
  }

  @Override
  protected final void onPostExecute(Object result) {
    TextHolder holder = (TextHolder) result;
    if (holder != null && holder.getAddress() != null) {
      fragment.addressView.setText(holder.getAddress());
      fragment.addressView.setVisibility(View.VISIBLE);
      fragment.localStorage.saveCacheString("place_address", holder.getAddress());
    }
  }
}
