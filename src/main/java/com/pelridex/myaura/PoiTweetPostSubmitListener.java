/*
 * Submit button handler that calls submitPost on the composer activity.
 */
package com.pelridex.myaura;

import android.view.View;

final class PoiTweetPostSubmitListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.submitPost();
  }

  PoiTweetPostSubmitListener(PoiTweetPostActivity activity) {
    this.activity = activity;
  }

  final PoiTweetPostActivity activity;
}
