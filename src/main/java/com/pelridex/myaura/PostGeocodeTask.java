/*
 * Background step that turns a Location into a Geo through BaseApi.lookupGeo with the offset
 * argument. It stores that Geo as the post screen's lastLocation and starts a
 * PostReverseGeocodeTask to fetch the address. A null location or a null lookup result skips all
 * of this, and the task always returns null.
 */
package com.pelridex.myaura;

import android.location.Location;
import android.os.AsyncTask;

import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.bean.Geo;

final class PostGeocodeTask extends AsyncTask {
  @Override
  protected final Object doInBackground(Object obj[]) {
    Location location = (Location) obj[0];
    if (location != null) {
      Geo pgeo = BaseApi.lookupGeo(location, "offset");
      if (pgeo != null) {
        activity.lastLocation = new Location("");
        activity.lastLocation.setLatitude(pgeo.getLatitude());
        activity.lastLocation.setLongitude(pgeo.getLongitude());
        PostReverseGeocodeTask reverseGeocodeTask = new PostReverseGeocodeTask(activity, (byte) 0);
        Geo geo[] = new Geo[1];
        geo[0] = pgeo;
        reverseGeocodeTask.execute(geo);
      }
    }
    return null;
  }

  private PostGeocodeTask(PostActivity activity) {
    super();
    this.activity = activity;
  }

  PostGeocodeTask(PostActivity activity, byte unused) {
    this(activity);
  }

  final PostActivity activity;
}
