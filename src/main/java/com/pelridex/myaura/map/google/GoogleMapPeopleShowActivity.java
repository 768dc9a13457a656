/*
 * Shows one person on a Google map, zoomed in on their location. The person comes from the
 * "people" extra and must carry both a profile and a geo. A single GooglePeopleItem is built whose
 * marker is a badge drawn over the person's photo: the cached photo when one is in memory, or the
 * bundled avatar when there is no photo URL. If neither is available, the overlay's default marker
 * is used. The map then animates to the person at zoom level 16.
 */
package com.pelridex.myaura.map.google;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.nostra13.universalimageloader.core.assist.MemoryCacheUtil;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.ImageUtils;

import java.util.List;

public class GoogleMapPeopleShowActivity extends MapActivity {

    private MapView mapView;
    private MapController mapController;
    private GeoPoint center;
    private People person;
    private Drawable marker;

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_edit);
        
        // Nothing is checked here: a missing extra, profile or geo fails on first use below.
        person = (People) this.getIntent().getSerializableExtra("people");
        
        ((TextView) findViewById(R.id.title_text)).setText(person.getProfile().getName());

        ImageButton backButton = (ImageButton) this.findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FinishClickListener(this));
        
        mapView = (MapView) findViewById(R.id.map_view);
        mapController = mapView.getController();
        mapView.setBuiltInZoomControls(true);
        center = new GeoPoint((int)(person.getGeo().getLatitude() * 1E6), (int) (person.getGeo().getLongitude() * 1E6));
        
        marker = getResources().getDrawable(R.drawable.map_marker_people);
        marker.setBounds(-40, -120, 40, 0);
        // Popups from this overlay are placed in the map view itself.
        GooglePeopleOverlay peopleOverlay = new GooglePeopleOverlay(this, mapView, marker);
        
        // The item gets a new People holding only the profile, geo, foreign id, source and last
        // activity of the passed person.
        People people = new People();
        people.setProfile(person.getProfile());
        people.setGeo(person.getGeo());
        people.setForeignId(person.getForeignId());
        people.setSource(person.getSource());
        people.setLastActivity(person.getLastActivity());
        GooglePeopleItem item = new GooglePeopleItem(people);
        
        Bitmap bitmap = null;
        // Only the in-memory cache is searched. If a photo URL exists but is not cached, bitmap
        // stays null and the default marker remains.
        if (people.getProfile().getPhotoUrl() != null) {
            List<Bitmap> bitmaps = MemoryCacheUtil.findCachedBitmapsForImageUri(people.getProfile().getPhotoUrl(),
                    MyAuraApplication.getImageLoader().getMemoryCache());

            if (bitmaps.size() > 0) {
                bitmap = bitmaps.get(0);
            }
        }

        if (people.getProfile().getPhotoUrl() == null) {
            Drawable drawable = getResources().getDrawable(R.drawable.aura_avatar);
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        if (bitmap != null) {
            Drawable drawable = ImageUtils.makeBadgeDrawable(people.getProfile().getBadge(), bitmap);
            // The badge covers 80 by 120 pixels with its bottom center on the person's point.
            drawable.setBounds(-40, -120, 40, 0);
            item.setMarker(drawable);
        }

        peopleOverlay.addItem(item);
        List<Overlay> overlays = mapView.getOverlays();
        overlays.add(peopleOverlay);
        // The zoom is set before animating, so the camera moves to the person at the final zoom
        // level.
        mapController.setZoom(16);
        mapController.animateTo(center);
    }
}
