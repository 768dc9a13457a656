/*
 * Retry handler that calls sendComment on the comment activity again, with no state reset first.
 */
package com.pelridex.myaura;

import android.view.View;

final class PoiTweetCommentRetryListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.sendComment();
  }

  PoiTweetCommentRetryListener(PoiTweetCommentActivity activity) {
    this.activity = activity;
  }

  final PoiTweetCommentActivity activity;
}
