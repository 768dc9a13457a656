/*
 * Close button handler for the post composer that finishes the activity without setting a result.
 */
package com.pelridex.myaura;

import android.view.View;

final class PoiTweetPostCloseListener implements View.OnClickListener {
  PoiTweetPostCloseListener(PoiTweetPostActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

  final PoiTweetPostActivity activity;
}
