/*
 * Acts on a row of PoiFragment's menu popup after closing it, reusing the fragment's sort button,
 * lastLocation and list refresh.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Rows of the place menu popup: 0 opens the sort and filter popup, 1 shows the current location
 * on a map, 2 refreshes the list.
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {
  final PoiFragment fragment;

  MenuItemClickListener(PoiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Dismissed before any action, so the sort popup or the map opens with the menu already
    // closed.
    fragment.moreMenu.dismiss();
    if (position == 0) {
      fragment.sortButton.performClick();
    } else if (position == 1) {
      if (fragment.lastLocation != null) {
        // For example, 31.23 and 121.47 give the URI geo:31.23,121.47?z=14.
        String ll = fragment.lastLocation.getLatitude() + "," + fragment.lastLocation.getLongitude();
        try {
          fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + ll + "?z=14")));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      // Any position other than 0 and 1 refreshes, calling startRefresh on the list before
      // onRefresh.
      fragment.listView.startRefresh();
      fragment.onRefresh();
    }
  }
}
