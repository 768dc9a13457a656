package com.pelridex.myaura;

import android.view.View;

/**
 * Sends the comment through the activity's static submitComment helper.
 */
final class PoiTweetCommentSendListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    PoiTweetCommentActivity.submitComment(activity);
  }

  PoiTweetCommentSendListener(PoiTweetCommentActivity activity) {
    this.activity = activity;
  }

  final PoiTweetCommentActivity activity;
}
