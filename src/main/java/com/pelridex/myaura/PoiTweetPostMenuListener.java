/*
 * Click handler that shows the composer's photo dialog held in photoDialog.
 */
package com.pelridex.myaura;

import android.view.View;

final class PoiTweetPostMenuListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.photoDialog.show();
  }

  PoiTweetPostMenuListener(PoiTweetPostActivity activity) {
    this.activity = activity;
  }

  final PoiTweetPostActivity activity;
}
