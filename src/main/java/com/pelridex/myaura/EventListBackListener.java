/*
 * Finishes PoiEventListActivity on a tap, closing the event list screen.
 */
package com.pelridex.myaura;

import android.view.View;

final class EventListBackListener implements View.OnClickListener {
  final PoiEventListActivity activity;

  EventListBackListener(PoiEventListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
