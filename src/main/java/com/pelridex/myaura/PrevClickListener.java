/*
 * Passes the tapped view itself to PoiFragment.showMenuPopup on every click.
 */
package com.pelridex.myaura;

import android.view.View;

/** Opens the place menu popup below the top bar. */
final class PrevClickListener implements View.OnClickListener {
  final PoiFragment fragment;

  PrevClickListener(PoiFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    PoiFragment.showMenuPopup(fragment, v);
  }
}
