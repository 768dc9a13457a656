/*
 * Resolves a Geo to an address in the background through GeoUtils.reverseGeocode. Then
 * onPostExecute always hides the location progress, and shows the address in the status text only
 * for a non-null result.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;
import android.view.View;

import com.pelridex.myaura.bean.Geo;
import com.pelridex.myaura.bean.TextHolder;
import com.pelridex.myaura.util.GeoUtils;

final class PostReverseGeocodeTask extends AsyncTask {
  @Override
  protected final Object doInBackground(Object obj[]) {
    return GeoUtils.reverseGeocode(((Geo[]) obj)[0]);
  }

  @Override
  protected final void onPostExecute(Object obj) {
    TextHolder holder = (TextHolder) obj;
    activity.locationProgress.setVisibility(View.GONE);
    super.onPostExecute(holder);
    if (holder != null) {
      activity.statusText.setVisibility(View.VISIBLE);
      activity.statusText.setText(holder.getAddress());
    }
  }

  private PostReverseGeocodeTask(PostActivity activity) {
    super();
    this.activity = activity;
  }

  /**
   * The byte argument is never read. It only makes this package-visible constructor available
   * alongside the private one.
   */
  PostReverseGeocodeTask(PostActivity activity, byte unused) {
    this(activity);
  }

  final PostActivity activity;
}
