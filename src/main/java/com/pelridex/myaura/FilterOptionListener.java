/*
 * Works with FilterTextListener and FilterTextListener2 to switch the sections of PoiFragment's
 * filter popup. Each one toggles the visibility of the distance group and the network row inside
 * filterView, looking both up again on every click.
 */
package com.pelridex.myaura;

import android.view.View;

/** Options tab of the filter popup: shows the distance choices and the network toggles together. */
final class FilterOptionListener implements View.OnClickListener {
  final PoiFragment fragment;
  private final View filterView;

  FilterOptionListener(PoiFragment fragment, View filterView) {
    this.fragment = fragment;
    this.filterView = filterView;
  }

  @Override
  public final void onClick(View v) {
    filterView.findViewById(R.id.group_radio).setVisibility(View.VISIBLE);
    filterView.findViewById(R.id.ll_snses).setVisibility(View.VISIBLE);
  }
}
