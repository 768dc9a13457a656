/*
 * Close button handler that finishes the place detail activity.
 */
package com.pelridex.myaura;

import android.view.View;

final class PoiDetailCloseListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.finish();
  }

  PoiDetailCloseListener(PoiDetailActivity activity) {
    this.activity = activity;
  }

  final PoiDetailActivity activity;
}
