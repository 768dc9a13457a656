/*
 * Runs whenever the sort popup closes, whatever closed it, and sets the button label back to the
 * sort text with a ▼ arrow.
 */
package com.pelridex.myaura;

import android.widget.PopupWindow;

/** Restores the sort button label when the sort popup closes. */
final class SortDismissListener implements PopupWindow.OnDismissListener {
  final PoiFragment fragment;

  SortDismissListener(PoiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDismiss() {
    fragment.sortButton.setText(fragment.getString(R.string.poi_sort) + " ▼");
  }
}
