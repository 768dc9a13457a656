/*
 * Finishes PoiEventDetailActivity on a tap, closing the event detail screen.
 */
package com.pelridex.myaura;

import android.view.View;

final class EventBackListener implements View.OnClickListener {
  final PoiEventDetailActivity activity;

  EventBackListener(PoiEventDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
