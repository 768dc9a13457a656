/*
 * Shows the people passed in the launching intent as markers on a Baidu map together with the
 * user's own position. onCreate converts the last known location from WGS84 and each person's
 * coordinates from GCJ to Baidu coordinates, adds an item per placed person to one
 * BaiduPeopleOverlay, and picks center and zoom from how many were placed. Marker pictures come
 * from the image memory cache or a default drawable at once, and BitmapLoader replaces them when
 * an avatar arrives.
 */
package com.pelridex.myaura.map.baidu;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Geo;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.BitmapLoader;
import com.pelridex.myaura.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapActivity extends MapActivity {

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(0x7f03001f);
        mapManager = new BMapManager(this);
        mapManager.init("YOUR_BAIDU_MAP_KEY", null);
        super.initMapActivity(mapManager);
        ((TextView)findViewById(0x7f0802e7)).setText(0x7f0d0047);
        ImageButton closeButton = (ImageButton)findViewById(0x7f0802e2);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new CloseBaiduListener(this));

        prefs = new AppHelper(this);
        userId = prefs.getProfileString("Aura_User_ID");

        progress = new LoadingOverlay(this);
        mapView = (MapView)findViewById(0x7f0800e1);
        mapView.setBuiltInZoomControls(true);
        mapController = mapView.getController();

        selfMarker = getResources().getDrawable(0x7f020373);
        // These bounds anchor the drawable's bottom centre on the point: 80 wide and 120 tall
        // above the geo position.
        selfMarker.setBounds(-40, -120, 40, 0);
        selfMarkerHighlight = getResources().getDrawable(0x7f020375);
        // The highlight marker, used for the user's own item, is 60 by 60 with the same
        // bottom-centre anchor.
        selfMarkerHighlight.setBounds(-30, -60, 30, 0);

        overlays = mapView.getOverlays();
        overlay = new BaiduPeopleOverlay(this, mapView, selfMarker);
        overlays.add(overlay);

        // The intent is expected to have extras; the list itself may be null, which skips all
        // markers.
        people = (ArrayList<People>) getIntent().getExtras().getSerializable("peoples");
        // Without a last location, latitude and longitude stay 0.0 and that point is what gets
        // converted as the user's position.
        location = MyAuraApplication.lastLocation;
        if(location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        MapMarkerUpdater updater = new MapMarkerUpdater(this, people, latitude, longitude);
        Log.i("MapPeopleDataSetObserver", "onChanged");
        updater.activity.overlay.clearItems();
        // The own position is scaled to microdegrees (39.9 becomes 39900000), converted from WGS84
        // to Baidu and scaled back, so updater.latitude and longitude hold Baidu degrees from here
        // on.
        GeoPoint selfLocation = CoordinateConvert.bundleDecode(CoordinateConvert.fromWgs84ToBaidu(new GeoPoint((int)(updater.latitude * 1000000D), (int)(updater.longitude * 1000000D))));
        updater.latitude = (double)selfLocation.getLatitudeE6() / 1000000D;
        updater.longitude = (double)selfLocation.getLongitudeE6() / 1000000D;
        // With no people nothing is added, not even the self item, and the map center and zoom are
        // left unchanged.
        if(updater.people != null && updater.people.size() != 0) {
            int count = 0;
            // Math.min with Integer.MAX_VALUE returns the value itself, so all four bounds start
            // at the user's converted position in microdegrees and then widen to cover each
            // person.
            int latSpan = Math.min((int)(updater.latitude * 1000000D), 0x7fffffff);
            int latSpan2 = Math.max((int)(updater.latitude * 1000000D), 0x80000000);
            int lonSpan = Math.min((int)(updater.longitude * 1000000D), 0x7fffffff);
            int lonSpan2 = Math.max((int)(updater.longitude * 1000000D), 0x80000000);
            for(int i = 0; i < updater.people.size(); ++i) {
                People p = (People)updater.people.get(i);
                if(p.getGeo() != null && p.getGeo().isValid()) {
                    double lat = p.getGeo().getLatitude();
                    double lon = p.getGeo().getLongitude();
                    // The span bounds use the person's unconverted coordinates; only the marker
                    // position uses the Baidu conversion.
                    int rawLatitude = (int)(lat * 1000000D);
                    int rawLongitude = (int)(lon * 1000000D);
                    latSpan = Math.min(rawLatitude, latSpan);
                    latSpan2 = Math.max(rawLatitude, latSpan2);
                    lonSpan = Math.min(rawLongitude, lonSpan);
                    lonSpan2 = Math.max(rawLongitude, lonSpan2);
                    GeoPoint rawCoord = new GeoPoint(rawLatitude, rawLongitude);
                    GeoPoint point = CoordinateConvert.bundleDecode(CoordinateConvert.fromGcjToBaidu(rawCoord));
                    Geo geo = new Geo();
                    geo.setLatitude((double)point.getLatitudeE6() / 1000000D);
                    geo.setLongitude((double)point.getLongitudeE6() / 1000000D);
                    // Only latitudes below 90 and longitudes below 180 get a marker and count; the
                    // span bounds were already widened before this check.
                    if(lat < 90D && lon < 180D) {
                        count++;
                        BaiduPeopleItem peopleItem = new BaiduPeopleItem(p, geo);
                        updater.activity.overlay.addItem(peopleItem);
                        // The initial picture is the first cached bitmap for the photo URL, or the
                        // default drawable when there is no photo URL; with a URL but nothing
                        // cached, the overlay's default marker stays.
                        Bitmap b = null;
                        if(p.getProfile().getPhotoUrl() != null) {
                            List images = com.nostra13.universalimageloader.core.assist.MemoryCacheUtil.findCachedBitmapsForImageUri(p.getProfile().getPhotoUrl(), MyAuraApplication.getImageLoader().getMemoryCache());
                            if(images.size() > 0)
                                b = (Bitmap)images.get(0);
                        }
                        if(p.getProfile().getPhotoUrl() == null)
                            b = ((BitmapDrawable)updater.activity.getResources().getDrawable(0x7f02019c)).getBitmap();
                        if(b != null) {
                            Drawable drawable = ImageUtils.makeBadgeDrawable(p.getProfile().getBadge(), b);
                            drawable.setBounds(-40, -120, 40, 0);
                            peopleItem.setMarker(drawable);
                        }
                        // BitmapLoader then loads the avatar URL and BitmapMarkerCallback swaps in
                        // a badged drawable when it arrives.
                        BitmapLoader.getInstance().load(p.getProfile().getAvatarUrl(), new BitmapMarkerCallback(updater.activity.getResources(), peopleItem, updater.activity));
                    }
                }
            }

            // The self item uses the converted own position and the highlight marker, and is added
            // after all people.
            BaiduPeopleItem selfItem = new BaiduPeopleItem(updater.latitude, updater.longitude, "Me", "Myself");
            selfItem.setMarker(updater.activity.selfMarkerHighlight);
            updater.activity.overlay.addItem(selfItem);
            // With at least one person placed, zoomToSpan runs but setCenter and setZoom(16)
            // follow it, so the view ends at zoom 16 around the user; with none it ends at zoom
            // 15.
            if(count > 0) {
                Log.i("MapPeopleDataSetObserver", (new StringBuilder()).append("zoomToSpan: ").append(count).append(" points").toString());
                updater.activity.mapController.zoomToSpan(Math.abs(latSpan2 - latSpan), Math.abs(lonSpan2 - lonSpan));
                updater.activity.mapController.setCenter(new GeoPoint((int)(updater.latitude * 1000000D), (int)(updater.longitude * 1000000D)));
                updater.activity.mapController.setZoom(16);
            } else {
                updater.activity.mapController.setCenter(new GeoPoint((int)(updater.latitude * 1000000D), (int)(updater.longitude * 1000000D)));
                updater.activity.mapController.setZoom(15);
            }
        }

        IntentFilter mapFilter = new IntentFilter();
        mapFilter.addAction("MAP_GET_LOCATION_ACTION");
        mapFilter.addAction("GET_LOCATION_ACTION");
    }

    /**
     * Hides any spinner and destroys the map manager once, nulling it so later lifecycle calls
     * skip it.
     */
    protected void onDestroy() {
        if(progress != null)
            progress.hideSpinner();
        if(mapManager != null) {
            mapManager.destroy();
            mapManager = null;
        }
        super.onDestroy();
    }

    /**
     * The map manager is stopped while paused and restarted in onResume, skipped once destroyed.
     */
    protected void onPause() {
        if(mapManager != null)
            mapManager.stop();
        super.onPause();
    }

    protected void onResume() {
        if(mapManager != null)
            mapManager.start();
        super.onResume();
    }

    private AppHelper prefs;
    private MapView mapView;
    private LoadingOverlay progress;
    MapController mapController;
    private Drawable selfMarker;
    Drawable selfMarkerHighlight;
    private ArrayList<People> people;
    private List<Overlay> overlays;
    /**
     * Single overlay holding every person item and the self item; it is cleared before markers are
     * placed.
     */
    BaiduPeopleOverlay overlay;
    private String userId;
    private double longitude;
    private double latitude;
    private Location location;
    private BMapManager mapManager;
}
