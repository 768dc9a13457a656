/*
 * The opposite of FilterTextListener: a click hides the distance group and shows the network row
 * of filterView, so only the network choices remain.
 */
package com.pelridex.myaura;

import android.view.View;

/** Network tab of the filter popup: shows the network toggles only. */
final class FilterTextListener2 implements View.OnClickListener {
  final PoiFragment fragment;
  private final View filterView;

  FilterTextListener2(PoiFragment fragment, View filterView) {
    this.fragment = fragment;
    this.filterView = filterView;
  }

  @Override
  public final void onClick(View v) {
    // GONE also frees the space the distance group took.
    filterView.findViewById(R.id.group_radio).setVisibility(View.GONE);
    filterView.findViewById(R.id.ll_snses).setVisibility(View.VISIBLE);
  }
}
