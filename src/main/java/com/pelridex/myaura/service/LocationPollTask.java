/*
 * Runnable that LocationFinder posts on its Handler to poll for a result. After maxWaitMillis
 * since startTime, it broadcasts the best fix, or in mode 0 the shared lastKnownLocation, which
 * may still be null. Before that, it broadcasts the first best fix found and stores it as
 * lastKnownLocation. Both exits unregister the listener and detach the finder; otherwise the task
 * reposts itself after retryDelayMillis.
 */
package com.pelridex.myaura.service;

import android.location.Location;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

final class LocationPollTask implements Runnable {
    private final String action;
    private final long startTime;
    final LocationFinder finder;
    private final Handler handler;

    LocationPollTask(LocationFinder locationFinder, long startTime, String action, Handler handler) {
        this.finder = locationFinder;
        this.startTime = startTime;
        this.action = action;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // uptimeMillis is the same clock that startTime came from. Example in mode 1: start at
        // 1000 and now at 31500 gives 30500, which is over 30000, so the timeout path runs.
        if (SystemClock.uptimeMillis() - this.startTime > ((long) this.finder.maxWaitMillis)) {
            Location findBestLocation = this.finder.findBestLocation();
            if (findBestLocation == null && this.finder.mode == 0) {
                findBestLocation = LocationFinder.lastKnownLocation;
                Log.d("MyShine", "use last know location:" + findBestLocation);
            }
            this.finder.broadcastLocation(findBestLocation, this.action);
            this.finder.bestListener.unregister(this.finder.locationManager);
            this.finder.bestListener.deleteObserver(this.finder);
            return;
        }
        Location findBestLocation2 = this.finder.findBestLocation();
        if (findBestLocation2 != null) {
            this.finder.broadcastLocation(findBestLocation2, this.action);
            // lastKnownLocation is updated only on this path, never on the timeout path.
            LocationFinder.lastKnownLocation = findBestLocation2;
            this.finder.bestListener.unregister(this.finder.locationManager);
            this.finder.bestListener.deleteObserver(this.finder);
            return;
        }
        this.handler.postDelayed(this, (long) this.finder.retryDelayMillis);
    }
}
