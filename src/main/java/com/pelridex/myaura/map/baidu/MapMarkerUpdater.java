/*
 * Holder for the activity, people list and position used while placing markers; onCreate
 * overwrites its latitude and longitude with the Baidu-converted position.
 */
package com.pelridex.myaura.map.baidu;

import com.pelridex.myaura.bean.People;

import java.util.ArrayList;

final class MapMarkerUpdater {

    public MapMarkerUpdater(BaiduMapActivity activity, ArrayList pp, double latitude2, double longitude2) {
        this.activity = activity;
        people = pp;
        latitude = latitude2;
        longitude = longitude2;
    }

    final BaiduMapActivity activity;
    ArrayList<People> people;
    double latitude;
    double longitude;
}
