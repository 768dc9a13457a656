/*
 * Shows a list of people around a location on a Google map. onCreate reads the "peoples" list and
 * "location" extras, sets up the marker drawables and the shared GooglePeopleOverlay, then runs
 * PeopleOverlayUpdater. The updater reaches back into the package-visible fields mapController,
 * peopleOverlay and meMarker, so those must be set before it runs. Pressing the back key finishes
 * the screen, returning the list and the center only when resultChanged is set.
 */
package com.pelridex.myaura.map.google;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.pelridex.myaura.R;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class GoogleMapActivity extends MapActivity {

    private LoadingOverlay baseHelper;
    private MapView mapView = null;
    MapController mapController = null;
    private List<Overlay> overlays = null;
    GooglePeopleOverlay peopleOverlay = null;

    private Drawable markerDrawable = null;
    Drawable meMarker = null;

    /**
     * This sentinel center is kept when the intent has no location. PeopleOverlayUpdater then uses
     * it as the start of its bounding box and as the "Me" position.
     */
    private double centerLatitude = 90;
    private double centerLongitude = 180;
    private boolean resultChanged = false;

    private int spanCount = 0;
    private int pendingCount = 0;

    private String peopleFilter = "all";
    private int selectedIndex = 0;

    private AppHelper userPrefs = null;
    private String userId = null;

    private ArrayList<People> peoples;
    private Location location;

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("MapActivity", "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_edit);

        ((TextView) findViewById(R.id.title_text))
                .setText(R.string.map_activity_title);

        ImageButton backButton = (ImageButton) this
                .findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));

        userPrefs = new AppHelper(this);
        userId = userPrefs.getProfileString("Aura_User_ID");

        baseHelper = new LoadingOverlay(this);
        mapView = (MapView) findViewById(R.id.map_view);
        mapController = mapView.getController();
        mapView.setBuiltInZoomControls(true);
        int cx = -40;
        int cy = -120;
        int w = 40;
        int h = 0;
        markerDrawable = getResources().getDrawable(R.drawable.map_marker_people);
        // The marker covers 80 by 120 pixels with its bottom center on the geo point, the same
        // bounds used for the badge markers.
        markerDrawable.setBounds(cx, cy, w, h);
        //you got to detect which type we have?
        // then give the offset
        meMarker = getResources().getDrawable(R.drawable.map_marker_people_myself);
        // The self marker is 60 by 60 pixels with its bottom center on the user's position.
        // PeopleOverlayUpdater attaches it to the "Me" item.
        meMarker.setBounds(-30, -60,  30, 0);

        // The overlay must be created and added before the updater runs, because the updater
        // writes straight into peopleOverlay.
        overlays = mapView.getOverlays();
        peopleOverlay = new GooglePeopleOverlay(this, mapView, markerDrawable);
        overlays.add(peopleOverlay);

        // The launching intent must carry extras. A missing "peoples" entry gives null, which the
        // updater treats as an empty list.
        Bundle bundle = getIntent().getExtras();
        peoples = (ArrayList<People>) bundle.getSerializable("peoples");
        location = (Location) bundle.getParcelable("location");
        if (location != null) {
            centerLatitude = location.getLatitude();
            centerLongitude = location.getLongitude();
        }

        // The overlay is filled once here, from the list and center read above.
        PeopleOverlayUpdater updater = new PeopleOverlayUpdater(this, peoples, centerLatitude, centerLongitude);
        updater.update();
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MAP_GET_LOCATION_ACTION");
        intentFilter.addAction("GET_LOCATION_ACTION");

    }

    @Override
    protected void onDestroy() {
        if (baseHelper != null) {
            baseHelper.hideSpinner();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Result data is attached only when resultChanged is set. Otherwise the activity
            // finishes without calling setResult.
            if (resultChanged) {
                Intent result = new Intent();
                result.putExtra("peoples", peoples);
                result.putExtra("latitude", centerLatitude);
                result.putExtra("longitude", centerLongitude);
                setResult(RESULT_OK, result);
            }
            this.finish();
        }
        // The back key is always reported as handled. Other keys go to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
