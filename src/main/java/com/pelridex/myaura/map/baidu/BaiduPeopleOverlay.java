/*
 * Shows people as tappable markers on a Baidu map and keeps at most one info popup open over the
 * tapped marker. Callers fill the list through addItem and clearItems, each of which calls
 * populate so the base overlay re-reads size and createItem. A tap on a marker goes to onTap(int),
 * which swaps the popup view in the container. A tap elsewhere goes to onTap(GeoPoint, MapView),
 * which closes it. Clicking the popup opens the person detail screen with the People stored in the
 * view's tag.
 */
package com.pelridex.myaura.map.baidu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.People;

import java.util.ArrayList;

public final class BaiduPeopleOverlay extends ItemizedOverlay implements
        View.OnClickListener {

    private Activity activity;
    private ViewGroup container;
    private ArrayList<BaiduPeopleItem> items;
    private View popupView = null;
    /**
     * The popup offset defaults are replaced in the constructor by values taken from the marker's
     * bounds.
     */
    private int anchorX = 0;
    private int anchorY = -30;

    public BaiduPeopleOverlay(Activity activity, ViewGroup container,
            Drawable marker) {
        super(boundCenterBottom(marker));
        this.activity = activity;
        this.container = container;
        items = new ArrayList<BaiduPeopleItem>();
        // These are read after super(...) has processed the marker, so they follow whatever bounds
        // it left. The popup is lifted by the full marker height so it sits above the pin.
        anchorX = marker.getBounds().centerX();
        anchorY = -marker.getBounds().height();
    }

    public void clearItems() {
        items.clear();
        // populate must run after every list change, or the base overlay keeps drawing and
        // hit-testing the old items.
        populate();
    }

    public void addItem(BaiduPeopleItem item) {
        items.add(item);
        populate();
    }

    /**
     * Items are drawn in list order, so later items are painted over earlier ones.
     */
    @Override
    protected final int getIndexToDraw(int i) {
        return i;
    }

    @Override
    protected OverlayItem createItem(int i) {
        return (BaiduPeopleItem) items.get(i);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Any open popup is removed first, so only one popup exists at a time. Returning true consumes
     * the tap even for items without a person.
     */
    @Override
    protected boolean onTap(int i) {
        BaiduPeopleItem item = (BaiduPeopleItem) items.get(i);
        if (popupView != null) {
            container.removeView(popupView);
            popupView = null;
        }
        if (item.getPeople() != null) {
            GeoPoint point = new GeoPoint(
                    (int) (item.getGeo().getLatitude() * 1E6), (int) (item
                            .getGeo().getLongitude() * 1E6));
            popupView = activity.getLayoutInflater().inflate(
                    R.layout.people_info, container, false);
            // 81: anchored at the bottom center of the popup
            MapView.LayoutParams lp = new MapView.LayoutParams(
                    MapView.LayoutParams.WRAP_CONTENT,
                    MapView.LayoutParams.WRAP_CONTENT, point,
                    81);
            // Shifts the popup from the geo point by the marker-derived anchor offsets.
            lp.x = anchorX;
            lp.y = anchorY;

            TextView name = (TextView) popupView.findViewById(R.id.name);
            name.setText(item.getPeople().getScreenName());
            TextView mood = (TextView) popupView.findViewById(R.id.mood);
            String lastActivity = item.getPeople().getLastActivity();
            if (lastActivity == null) {
                mood.setVisibility(View.GONE);
            } else {
                // Text longer than 140 characters is cut to its first 139. For example, a
                // 200-character status shows 139 characters.
                mood.setText(lastActivity.length() <= 140 ? lastActivity
                        : lastActivity.substring(0, 139));
            }
            // The tag carries the person to onClick, so one listener serves whichever popup is
            // showing.
            popupView.setTag(item.getPeople());
            popupView.setOnClickListener(this);

            container.addView(popupView, lp);
        }
        return true;
    }

    /**
     * A tap that hits no marker closes an open popup and consumes the tap. With no popup open it
     * returns false, so the map handles the tap.
     */
    @Override
    public boolean onTap(GeoPoint point, MapView mapView) {
        if (super.onTap(point, mapView)) {
            return true;
        }
        if (popupView == null) {
            return false;
        } else {
            container.removeView(popupView);
            popupView = null;
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        People people = (People) v.getTag();
        Intent intent = new Intent(activity, PeopleDetailActivity.class);
        intent.putExtra("people", people);
        activity.startActivity(intent);
    }
}
