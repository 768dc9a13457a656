package com.pelridex.myaura;

import android.view.View;

/**
 * Refresh runs the activity's openPostPage.
 */
final class PoiDetailRefreshListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.openPostPage();
  }

  PoiDetailRefreshListener(PoiDetailActivity activity) {
    this.activity = activity;
  }

  final PoiDetailActivity activity;
}
