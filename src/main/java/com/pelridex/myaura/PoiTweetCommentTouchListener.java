/*
 * Calls showInput on every touch event and returns false, so the view still handles the touch
 * itself.
 */
package com.pelridex.myaura;

import android.view.MotionEvent;
import android.view.View;

final class PoiTweetCommentTouchListener implements View.OnTouchListener {
  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    activity.showInput();
    return false;
  }

  PoiTweetCommentTouchListener(PoiTweetCommentActivity activity) {
    this.activity = activity;
  }

  final PoiTweetCommentActivity activity;
}
