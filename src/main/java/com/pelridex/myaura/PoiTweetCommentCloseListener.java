/*
 * Close button handler that finishes the comment activity without setting a result.
 */
package com.pelridex.myaura;

import android.view.View;

final class PoiTweetCommentCloseListener implements View.OnClickListener {
  PoiTweetCommentCloseListener(PoiTweetCommentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

  final PoiTweetCommentActivity activity;
}
