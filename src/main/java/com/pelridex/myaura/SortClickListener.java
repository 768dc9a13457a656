/*
 * Toggles PoiFragment's sort popup. Opening it switches the button's arrow to ▲ and drops the
 * popup under anchorView; closing goes through dismissSortPopup.
 */
package com.pelridex.myaura;

import android.view.View;

/** Opens the sort and filter popup below the top bar, or closes it when it is open. */
final class SortClickListener implements View.OnClickListener {
  final PoiFragment fragment;

  SortClickListener(PoiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    if (fragment.sortPopup.isShowing()) {
      fragment.dismissSortPopup();
    } else {
      fragment.sortButton.setText(fragment.getString(R.string.poi_sort) + " ▲");
      fragment.sortPopup.showAsDropDown(fragment.anchorView);
    }
  }
}
