/*
 * Turns a person into a Google map marker. The geo's degrees become integer microdegrees, the
 * screen name becomes the title and the last activity the snippet.
 */
package com.pelridex.myaura.map.google;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;
import com.pelridex.myaura.bean.People;

public final class GooglePeopleItem extends OverlayItem {

    /**
     * Stays null for items built from raw coordinates, such as the "Me" marker, and
     * GooglePeopleOverlay opens no popup for those.
     */
    private People people = null;

    public GooglePeopleItem(double latitude, double longitude, String title,
            String snippet) {
        super(new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6)),
                title, snippet);
    }
    
    public GooglePeopleItem(People people) {
        super(new GeoPoint((int) (people.getGeo().getLatitude() * 1E6), (int) (people.getGeo().getLongitude() * 1E6)),
                people.getScreenName(), people.getLastActivity());
        this.people = people;
    }

    public People getPeople() {
        return people;
    }
}
