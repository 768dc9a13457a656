/*
 * Shows people as tappable markers on a Google map and keeps at most one info popup open over the
 * tapped marker. Callers change the list through addItem and clearItems, each of which calls
 * populate so the base overlay re-reads size and createItem. A tap on a marker goes to onTap(int),
 * which replaces the popup view in the container. A tap elsewhere goes to onTap(GeoPoint,
 * MapView), which closes it. Clicking the popup opens the person detail screen with the People
 * stored in the view's tag.
 */
package com.pelridex.myaura.map.google;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.People;

import java.util.ArrayList;

public final class GooglePeopleOverlay extends ItemizedOverlay<GooglePeopleItem> implements
        View.OnClickListener {

    private Activity activity;
    private ViewGroup container;
    private ArrayList<GooglePeopleItem> items;
    private View popupView = null;
    private int anchorX = 0;
    private int anchorY = -30;

    public GooglePeopleOverlay(Activity activity, ViewGroup container,
            Drawable marker) {
        // boundCenterBottom sets the default marker's bounds so its bottom center sits on each
        // item's point. It is used for items that set no marker of their own.
        super(boundCenterBottom(marker));
        this.activity = activity;
        this.container = container;
        items = new ArrayList<GooglePeopleItem>();
        // The offsets are read after boundCenterBottom has set the bounds, so centerX is about
        // zero and the popup is lifted by the marker's full height.
        anchorX = marker.getBounds().centerX();
        anchorY = -marker.getBounds().height();
    }

    public void clearItems() {
        items.clear();
        // populate must follow every list change so the base overlay rebuilds its items from size
        // and createItem.
        populate();
    }

    public void addItem(GooglePeopleItem item) {
        items.add(item);
        populate();
    }

    /**
     * Items are drawn in list order, so the "Me" item added last is painted on top.
     */
    @Override
    protected final int getIndexToDraw(int i) {
        return i;
    }

    @Override
    protected GooglePeopleItem createItem(int i) {
        return (GooglePeopleItem) items.get(i);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Any open popup is removed before a new one is built, so at most one exists. True is returned
     * even for items without a person, which consumes the tap.
     */
    @Override
    protected boolean onTap(int i) {
        GooglePeopleItem item = (GooglePeopleItem) items.get(i);
        if (popupView != null) {
            container.removeView(popupView);
            popupView = null;
        }
        if (item.getPeople() != null) {
            popupView = activity.getLayoutInflater().inflate(
                    R.layout.people_info, container, false);
            // The popup is pinned to the person's geo, not to the item's own point. The two match
            // because GooglePeopleItem is built from that same geo.
            MapView.LayoutParams lp = new MapView.LayoutParams(
                    MapView.LayoutParams.WRAP_CONTENT,
                    MapView.LayoutParams.WRAP_CONTENT, new GeoPoint(
                            (int) (item.getPeople().getGeo().getLatitude() * 1E6), 
                            (int) (item.getPeople().getGeo().getLongitude() * 1E6)),
                    MapView.LayoutParams.BOTTOM_CENTER);
            lp.x = anchorX;
            lp.y = anchorY;

            TextView name = (TextView) popupView.findViewById(R.id.name);
            name.setText(item.getPeople().getScreenName());
            TextView mood = (TextView) popupView.findViewById(R.id.mood);
            String lastActivity = item.getPeople().getLastActivity(); 
            if (lastActivity == null) {
                mood.setVisibility(View.GONE);
            } else {
                // Text over 140 characters keeps only its first 139. For example, a 141-character
                // status shows 139 characters.
                mood.setText(lastActivity.length() <= 140 ? lastActivity
                        : lastActivity.substring(0, 139));
            }
            // The tag hands the person to onClick, so a single listener works for whichever popup
            // is showing.
            popupView.setTag(item.getPeople());
            popupView.setOnClickListener(this);

            container.addView(popupView, lp);
        }
        return true;
    }

    /**
     * An empty-map tap closes an open popup and consumes the tap. With nothing open it returns
     * false, so the map handles the gesture.
     */
    @Override
    public boolean onTap(GeoPoint p, MapView mapView) {
        if (super.onTap(p, mapView)) {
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
    public void draw(android.graphics.Canvas canvas, MapView mapView,
            boolean shadow) {
        // markers are always drawn without shadow
        super.draw(canvas, mapView, false);
    }

    @Override
    public void onClick(View v) {
        // The person from the tapped popup's tag is sent to the detail screen under the "people"
        // key.
        People people = (People)v.getTag();
        Intent intent = new Intent(activity, PeopleDetailActivity.class);
        intent.putExtra("people", people);
        activity.startActivity(intent);
        // show the people detail activity
    }
}
