/*
 * Turns a person and their location into a Baidu map marker. Degrees are scaled to integer
 * microdegrees for the GeoPoint, the screen name becomes the title and the last activity the
 * snippet.
 */
package com.pelridex.myaura.map.baidu;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.OverlayItem;
import com.pelridex.myaura.bean.Geo;
import com.pelridex.myaura.bean.People;

public final class BaiduPeopleItem extends OverlayItem {

    /**
     * Stays null when the item is built from raw coordinates; BaiduPeopleOverlay shows no popup
     * for such items.
     */
    private People people = null;
    private Geo geo;

    public BaiduPeopleItem(double latitude, double longitude, String title,
            String snippet) {
        // Scaling truncates toward zero. For example, 39.9042 becomes 39904200 microdegrees.
        super(new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6)),
                title, snippet);
    }

    public BaiduPeopleItem(People people, Geo geo) {
        super(new GeoPoint((int) (geo.getLatitude() * 1E6),
                (int) (geo.getLongitude() * 1E6)), people.getScreenName(),
                people.getLastActivity());
        this.people = people;
        this.geo = geo;
    }

    public People getPeople() {
        return people;
    }

    public Geo getGeo() {
        return geo;
    }
}
