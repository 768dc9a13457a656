/*
 * Opens the place in an external map app through a geo URI built from its coordinates and name.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.pelridex.myaura.bean.Poi;

final class PoiDetailMapListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    String location = poi.getGeo().getLatitude() + "," + poi.getGeo().getLongitude();
    String label = poi.getName();
    // For lat 31.2, lng 121.4 and name Cafe this gives geo:31.2,121.4?q=31.2%2C121.4(Cafe)&z=14,
    // because Uri.encode escapes the comma and any spaces in the query.
    String uriString = "geo:" + location + "?q=" + Uri.encode(location + "(" + label + ")") + "&z=14";
    Uri geoUri = Uri.parse(uriString);
    Intent mapIntent = new Intent(Intent.ACTION_VIEW, geoUri);
    try {
      activity.startActivity(mapIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  PoiDetailMapListener(PoiDetailActivity activity, Poi poi) {
    this.activity = activity;
    this.poi = poi;
  }

  private final Poi poi;
  final PoiDetailActivity activity;
}
