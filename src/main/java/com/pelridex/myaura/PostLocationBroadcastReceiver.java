/*
 * Feeds location broadcasts into PostActivity. A usable location is stored in lastLocation and
 * handed to PostGeocodeTask, while a missing or refused one only produces a toast.
 */
package com.pelridex.myaura;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

public class PostLocationBroadcastReceiver extends BroadcastReceiver {

    /**
     * The screen whose progress view, toast context and lastLocation each broadcast updates.
     */
    final PostActivity activity;

    /**
     * constructor
     * @param aactivity PostActivity
     */
    public PostLocationBroadcastReceiver(final PostActivity aactivity) {
        super();
        this.activity = aactivity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A null location means the lookup failed: the progress is hidden and a toast is shown.
        final Location location = intent.getParcelableExtra("location");
        if (location == null) {
            this.activity.locationProgress.setVisibility(View.GONE);
            Toast.makeText(this.activity, this.activity.getString(R.string.LOCATION_FAILED),
                    Toast.LENGTH_SHORT).show();
        } else if (location.getLatitude() == 90.0
                || location.getLongitude() == 180.0) {
            // A latitude of exactly 90 or a longitude of exactly 180 is refused with a toast.
            // lastLocation keeps its earlier value, and locationProgress is not changed in this
            // branch.
            Toast.makeText(activity, this.activity.getString(R.string.LOCATION_EMULATOR),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Stored before geocoding, so the location button's remove prompt works at once.
            this.activity.lastLocation = location;
            // Passes the stored location as the task's only parameter.
            new PostGeocodeTask(this.activity, (byte) 0).execute(this.activity.lastLocation);
        }
    }
}
