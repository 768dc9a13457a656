/*
 * Collects fixes from every enabled Android provider and, when asked, from the Baidu client, keeps
 * the best one seen, and publishes each accepted fix to Observers through java.util.Observable.
 * register subscribes to providers and wires up BaiduLocationCallback. onLocationChanged filters
 * platform fixes against lastLocation. setBestLocation is the single place that records and
 * notifies, and GeoConvertTask calls it directly for converted Baidu fixes. unregister removes
 * platform updates; callers detach their own observers.
 */
package com.pelridex.myaura.service;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.config.ServerConfig;

import java.util.Date;
import java.util.List;
import java.util.Observable;

public final class BestLocationListener extends Observable implements
        LocationListener {

    /**
     * Read once when the class loads, so logging cannot be switched on or off while the app runs.
     */
    private static final boolean LOG_ENABLED = ServerConfig
            .isNotProductMode();
    private Location lastLocation;
    /**
     * BaiduLocationCallback reads this and retries only while it is below 5.
     */
    protected int retryCount;

    public BestLocationListener() {
    }

    /**
     * 保存新的数据
     */
    public synchronized void setBestLocation(Location location) {
        // A null location is ignored. The method is synchronized because both provider callbacks
        // and GeoConvertTask results reach it.
        if (location != null) {
            if (LOG_ENABLED) {
                Log.d("BestLocationListener",
                        new StringBuilder("onBestLocationChanged: ")
                                .append(location).toString());
            }
            this.lastLocation = location;
            // Without setChanged, notifyObservers does nothing; Observable clears the flag again
            // after notifying.
            this.setChanged();
            notifyObservers(location);
        }
    }

    /**
     * 注销，并带上百度停止方法
     */
    public void unregister(LocationManager locationManager) {
        if (LOG_ENABLED) {
            Log.d("BestLocationListener",
                    new StringBuilder(
                            "Unregistering this location listener: ").append(
                            this.toString()).toString());
        }

        // Removes this listener from every provider that register subscribed it to.
        locationManager.removeUpdates(this);
        // Only this method checks locationClient for null; register assumes it is set.
        if (MyAuraApplication.locationClient != null)
            MyAuraApplication.locationClient.b();
    }

    /**
     * 注册，并带上百度开始方法
     * 
     * @param useBaiduSDK
     *            百度定位
     */
    public void register(LocationManager locationManager, boolean useGPS,
            boolean useBaiduSDK) {
        if (LOG_ENABLED) {
            Log.d("BestLocationListener",
                    new StringBuilder("Registering this location listener: ")
                            .append(this.toString()).toString());
        }

        // getProviders(true) lists enabled providers. lastLocation is overwritten on each pass, so
        // it ends with the last known fix of the last enabled provider, which may be null.
        List<String> providers = locationManager.getProviders(true);
        for (int i = 0; i < providers.size(); i++) {
            final String s = providers.get(i);
            if (locationManager.isProviderEnabled(s)) {
                this.lastLocation = locationManager.getLastKnownLocation(s);
            }
            // The "gps" provider is skipped unless useGPS is true. A minimum time of 0 and a
            // minimum distance of 0 ask for every update.
            if (useGPS || !"gps".equals(s)) {
                locationManager.requestLocationUpdates(s, 0L, 0F, this);
            }

        }
        if (useBaiduSDK) {
            try {
                MyAuraApplication.locationClient.d();
                MyAuraApplication.locationClient
                        .a(new BaiduLocationCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The Baidu calls run in the order b, a, e. If e throws, it is called once more; a second
        // failure propagates out of register.
        if (useBaiduSDK) {
            MyAuraApplication.locationClient.b();
            MyAuraApplication.locationClient.a();

            try {
                MyAuraApplication.locationClient.e();
            } catch (Exception ex) {
                MyAuraApplication.locationClient.e();
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (LOG_ENABLED) {
            Log.d("BestLocationListener",
                    new StringBuilder("onLocationChanged: ").append(
                            location).toString());
        }
        if (LOG_ENABLED) {
            Log.d("BestLocationListener",
                    new StringBuilder("updateLocation: Old: ").append(
                            this.lastLocation).toString());
            Log.d("BestLocationListener",
                    new StringBuilder("updateLocation: New: ").append(
                            location).toString());
        }
        // A fix with provider "baidu" is accepted without any comparison.
        if (location != null && ("baidu".equals(location.getProvider())))
        {
        	setBestLocation(location);
        }else if ((location != null) && (this.lastLocation == null)) {
            if (LOG_ENABLED) {
                Log.d("BestLocationListener",
                        "updateLocation: Null last location");
            }
            setBestLocation(location);
        } else if (location == null) {
            if (LOG_ENABLED) {
                Log.d("BestLocationListener",
                        "updated location is null, doing nothing");
            }
        } else {
            // Ages are measured against now, and 300000 ms is the recent limit. The new fix wins
            // if it is recent and at least as accurate, or if it is recent and the old fix is
            // stale. Example: old fix 3 min old at 50 m, new fix 10 s old at 20 m, so the new fix
            // is accepted. At 80 m it is rejected, because the old fix is still recent.
            long currentTime = new Date().getTime();
            long newLocation = currentTime - location.getTime();
            long oldLocation = currentTime - lastLocation.getTime();
            boolean isNewRecent = newLocation <= 300000L;
            boolean isOldRecent = oldLocation <= 300000L;
            boolean anyHasAccuracy;
            boolean isMoreAccurate;
            if (!location.hasAccuracy()
                    && !this.lastLocation.hasAccuracy()) {
                anyHasAccuracy = false;
            } else {
                anyHasAccuracy = true;
            }
            if (anyHasAccuracy) {
                // If only the new fix has an accuracy, it counts as more accurate. If both have
                // one, a smaller or equal radius wins, so ties count as better. If only the old
                // fix has one, the new fix is not more accurate.
                if (location.hasAccuracy()
                        && !this.lastLocation.hasAccuracy()) {
                    isMoreAccurate = true;
                } else if (location.hasAccuracy()
                        || !this.lastLocation.hasAccuracy()) {
                    if (location.getAccuracy() <= this.lastLocation
                            .getAccuracy()) {
                        isMoreAccurate = true;
                    } else {
                        isMoreAccurate = false;
                    }
                } else {
                    isMoreAccurate = false;
                }
            } else {
                isMoreAccurate = false;
            }
            if ((anyHasAccuracy) && (isMoreAccurate) && (isNewRecent)) {
                setBestLocation(location);
            } else if ((isNewRecent) && (!isOldRecent)) {
                setBestLocation(location);
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
