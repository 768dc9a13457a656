/*
 * Hands every tap to PoiFragment.onLoadMore without checking any fragment state first.
 */
package com.pelridex.myaura;

import android.view.View;

/** Loads the next page of places. */
final class PoiNextClickListener implements View.OnClickListener {
  final PoiFragment fragment;

  PoiNextClickListener(PoiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.onLoadMore();
  }
}
