/*
 * Shows a single person from the launching intent on a Baidu map, centred on them at zoom 18.
 * Their GCJ coordinates are converted to Baidu coordinates and copied, with profile, foreign id,
 * source and last activity, into a new People that backs the one overlay item. The marker picture
 * is the cached avatar bitmap or a default drawable wrapped with the profile badge, and no
 * background load follows. The map manager follows the activity lifecycle.
 */
package com.pelridex.myaura.map.baidu;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.CoordinateConvert;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Geo;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.ImageUtils;

import java.util.List;

public class BaiduMapPeopleShowActivity extends MapActivity {

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(0x7f03001f);
        mapManager = new BMapManager(this);
        mapManager.init("YOUR_BAIDU_MAP_KEY", null);
        super.initMapActivity(mapManager);
        progress = new LoadingOverlay(this, (byte) 0);
        // Both person and its geo are dereferenced without checks, so the extra must be present
        // and carry a geo.
        person = (People)getIntent().getSerializableExtra("people");
        ((TextView)findViewById(0x7f0802e7)).setText(person.getProfile().getName());
        ImageButton closeButton = (ImageButton)findViewById(0x7f0802e2);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new CloseShowListener(this));
        mapView = (MapView)findViewById(0x7f0800e1);
        mapController = mapView.getController();
        mapView.setBuiltInZoomControls(true);
        double latitude = person.getGeo().getLatitude();
        double longitude = person.getGeo().getLongitude();
        // Degrees become microdegrees for GeoPoint, e.g. 31.2304 gives 31230400; the converted
        // point is then turned back into degrees for the Geo.
        GeoPoint geo = new GeoPoint((int)(latitude * 1000000D), (int)(longitude * 1000000D));
        point = CoordinateConvert.bundleDecode(CoordinateConvert.fromGcjToBaidu(geo));
        Geo baiduGeo = new Geo();
        baiduGeo.setLatitude((double)point.getLatitudeE6() / 1000000D);
        baiduGeo.setLongitude((double)point.getLongitudeE6() / 1000000D);
        marker = getResources().getDrawable(0x7f020373);
        // Bottom-centre anchor: 80 wide and 120 tall above the point, the same as the badge
        // drawable below.
        marker.setBounds(-40, -120, 40, 0);
        BaiduPeopleOverlay overlay = new BaiduPeopleOverlay(this, mapView, marker);
        People personGeo = new People();
        personGeo.setProfile(person.getProfile());
        personGeo.setGeo(baiduGeo);
        personGeo.setForeignId(person.getForeignId());
        personGeo.setSource(person.getSource());
        personGeo.setLastActivity(person.getLastActivity());
        BaiduPeopleItem item = new BaiduPeopleItem(personGeo, baiduGeo);
        Bitmap b = null;
        // With an avatar URL but no cached bitmap, b stays null and the overlay's default marker
        // is kept.
        if(personGeo.getProfile().getAvatarUrl() != null) {
            List images = com.nostra13.universalimageloader.core.assist.MemoryCacheUtil.findCachedBitmapsForImageUri(personGeo.getProfile().getAvatarUrl(), MyAuraApplication.getImageLoader().getMemoryCache());
            if(images.size() > 0)
                b = (Bitmap)images.get(0);
        }
        if(personGeo.getProfile().getAvatarUrl() == null)
            b = ((BitmapDrawable)getResources().getDrawable(0x7f02019c)).getBitmap();
        if(b != null) {
            Drawable drawable = ImageUtils.makeBadgeDrawable(personGeo.getProfile().getBadge(), b);
            drawable.setBounds(-40, -120, 40, 0);
            item.setMarker(drawable);
        }
        overlay.addItem(item);
        mapView.getOverlays().add(overlay);
        // Centring on the converted point keeps the single marker in view; zoom 18 is closer than
        // the list map's 15 or 16.
        mapController.setCenter(point);
        mapController.setZoom(18);
    }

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

    /**
     * Destroys the manager once and nulls it so onPause and onResume skip it afterwards.
     */
    protected void onDestroy() {
        if(mapManager != null) {
            mapManager.destroy();
            mapManager = null;
        }
        super.onDestroy();
    }

    private People person;
    private MapView mapView;
    private MapController mapController;
    private LoadingOverlay progress;
    private Drawable marker;
    private GeoPoint point;
    private BMapManager mapManager;
}
