package com.pelridex.myaura;

import android.view.View;

/**
 * Refreshes the location through the activity's static refreshLocation helper.
 */
final class PoiTweetPostLocationListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.showKeyboard();
  }

  PoiTweetPostLocationListener(PoiTweetPostActivity activity) {
    this.activity = activity;
  }

  final PoiTweetPostActivity activity;
}
