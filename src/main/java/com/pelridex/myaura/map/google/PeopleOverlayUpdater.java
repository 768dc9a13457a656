/*
 * Rebuilds GoogleMapActivity's people overlay from a list and a center point, then moves the
 * camera. update clears the overlay and adds a badge marker for each person with a usable geo,
 * followed by a "Me" marker at the center. It then zooms to fit all valid points plus the center,
 * or falls back to zoom 11 on the center. Each marker starts with a cached or default avatar, and
 * MarkerBitmapCallback swaps in the loaded avatar later.
 */
package com.pelridex.myaura.map.google;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.google.android.maps.GeoPoint;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.BitmapCallback;
import com.pelridex.myaura.util.BitmapLoader;
import com.pelridex.myaura.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

final class PeopleOverlayUpdater {

    final GoogleMapActivity activity;
    private ArrayList<People> peoples;
    private double latitude;
    private double longitude;

    public PeopleOverlayUpdater(GoogleMapActivity activity, ArrayList peoples, double latitude, double longitude) {
        this.activity = activity;
        this.peoples = peoples;
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    public final void update() {
        Log.i("MapPeopleDataSetObserver", "onChanged");
        activity.peopleOverlay.clearItems();

        // An empty or missing list leaves the overlay empty, without even the "Me" item, and does
        // not move the camera.
        if (peoples == null || peoples.size() == 0) {
            return;
        }

        int pointCount = 0;
        // The bounding box starts at the center, so the center always lies inside the span
        // computed below.
        int minLatitude = (int) (latitude * 1E6);
        int maxLatitude = (int) (latitude * 1E6);
        int minLongitude = (int) (longitude * 1E6);
        int maxLongitude = (int) (longitude * 1E6);
        for (int i = 0; i < peoples.size(); i++) {
            People people = (People) peoples.get(i);
            if (people.getGeo() == null || !people.getGeo().isValid()) {
                continue;
            }
            double lat = people.getGeo().getLatitude();
            double lon = people.getGeo().getLongitude();
            int latE6 = (int) (lat * 1E6);
            int lonE6 = (int) (lon * 1E6);
            // The box grows before the lat < 90 and lon < 180 check, so points failing that check
            // still widen the span without getting a marker.
            minLatitude = Math.min(latE6, minLatitude);
            maxLatitude = Math.max(latE6, maxLatitude);
            minLongitude = Math.min(lonE6, minLongitude);
            maxLongitude = Math.max(lonE6, maxLongitude);
            if (lat < 90 && lon < 180) {
                pointCount++;
                
                GooglePeopleItem marker = new GooglePeopleItem(people);

                Bitmap bitmap = null;
                // Only the in-memory cache is searched. An uncached avatar leaves bitmap null, so
                // the overlay's default marker shows until the loader's callback replaces it.
                if (people.getProfile().getAvatarUrl() != null) {
                    List<Bitmap> bitmaps = MemoryCacheUtil.findCachedBitmapsForImageUri(people.getProfile().getAvatarUrl(),
                            MyAuraApplication.getImageLoader().getMemoryCache());
                    if (bitmaps.size() > 0) {
                        bitmap = bitmaps.get(0);
                    }
                }

                if (people.getProfile().getAvatarUrl() == null) {
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.aura_avatar);
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }

                if (bitmap != null) {
                    Drawable drawable = ImageUtils.makeBadgeDrawable(people.getProfile()
                            .getBadge(), bitmap);
                    drawable.setBounds(-40, -120, 40, 0);
                    marker.setMarker(drawable);
                }

                activity.peopleOverlay.addItem(marker);
                BitmapCallback callback = new MarkerBitmapCallback(activity.getResources(), marker, activity);
                // A load is started for every added marker. The callback later replaces the marker
                // drawable set above.
                BitmapLoader.getInstance().load(people.getProfile().getAvatarUrl(), callback);
                
            }
        }
        // One "Me" item, added after all people.
        GooglePeopleItem meMarker = new GooglePeopleItem(latitude, longitude, "Me", "Myself");
        meMarker.setMarker(activity.meMarker);
        activity.peopleOverlay.addItem(meMarker);

        // For example, with center (31.2, 121.4) and one person at (31.3, 121.6), the spans are
        // 100000 and 200000 microdegrees. The camera then animates to (31250000, 121500000).
        if (pointCount > 0) {
            Log.i("MapPeopleDataSetObserver", "zoomToSpan: " + pointCount
                    + " points");
            activity.mapController.zoomToSpan(Math.abs(maxLatitude
                    - minLatitude), Math.abs(maxLongitude - minLongitude));
            activity.mapController.animateTo(new GeoPoint((maxLatitude + minLatitude) / 2,
                    (maxLongitude + minLongitude) / 2));
        } else {
            // With no markable people, the map centers on the given point at a fixed zoom of 11.
            activity.mapController.setCenter(new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6)));
            activity.mapController.setZoom(11);
        }
    
    }

}
