/*
 * Apply button of PoiFragment's sort popup. It saves the SNS and sort settings before closing the
 * popup. It then searches from the cached location, or asks for a location when none is cached
 * yet.
 */
package com.pelridex.myaura;

import android.view.View;

/** Saves the filter choices, closes the popup and searches again from the first page. */
final class SnsApplyListener implements View.OnClickListener {
  final PoiFragment fragment;

  SnsApplyListener(PoiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    PoiFragment.saveSnsConfig(fragment);
    fragment.saveSortCondition();
    fragment.dismissSortPopup();
    if (fragment.lastLocation == null) {
      // With no location yet, no search starts here; only requestLocation runs.
      fragment.requestLocation();
    } else {
      PoiFragment.startSearch(fragment, fragment.lastLocation);
    }
  }
}
