/*
 * Sends a raw Baidu fix through BaseApi.lookupGeo with the "unoffset" argument. From the returned
 * Geo it builds a fresh "baidu" Location, keeps the original accuracy, stamps the current time,
 * and hands the result to the callback's BestLocationListener.setBestLocation.
 */
package com.pelridex.myaura.service;

import android.location.Location;

import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.Geo;

import java.util.Date;

final class GeoConvertTask extends BaseAsyncTask {

    final BaiduLocationCallback callback;
    private final Location location;

    GeoConvertTask(BaiduLocationCallback baiduLocationCallback, Location bdLoc) {
        callback = baiduLocationCallback;

        location = bdLoc;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        Geo geo = BaseApi.lookupGeo(location, "unoffset");

        return geo;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Geo geo = (Geo) result;
        // A null Geo drops this fix, and no retry is made.
        if (geo != null) {
            Location location = new Location("baidu");
            location.setLatitude(geo.getLatitude());
            location.setLongitude(geo.getLongitude());
            location.setAccuracy(this.location.getAccuracy());
            location.setTime(new Date().getTime());
            callback.listener.setBestLocation(location);
        }
    }

}
