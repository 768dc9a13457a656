/*
 * Delivers a chosen location to the app as a broadcast. The location passes through doInBackground
 * unchanged. onPostExecute rounds both coordinates with LocationFinder.roundCoordinate, then sends
 * an Intent with the given action that carries the location under the "location" extra. The intent
 * is sent even when the location is null, so receivers must handle a missing fix.
 */
package com.pelridex.myaura.service;

import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.config.ServerConfig;

final class LocationBroadcastTask extends BaseAsyncTask {
    private final String action;
    final LocationFinder finder;
    private final Location location;

    LocationBroadcastTask(LocationFinder locationFinder, Location location, String action) {
        this.finder = locationFinder;
        this.location = location;
        this.action = action;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.location;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Location location = (Location) result;
        if (location != null) {
            // The Location is changed in place, so whoever holds it sees the rounded values.
            location.setLongitude(this.finder.roundCoordinate(location.getLongitude()));
            location.setLatitude(this.finder.roundCoordinate(location.getLatitude()));
            if (ServerConfig.isNotProductMode()) {
                Log.d("result location", String.valueOf(location.getLatitude()) + "," + location.getLongitude());
            }
        }
        Intent intent = new Intent(this.action);
        intent.putExtra("location", location);
        this.finder.context.sendBroadcast(intent);
    }
}
