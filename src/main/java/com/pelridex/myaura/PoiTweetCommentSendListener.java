package com.pelridex.myaura;

import android.view.View;

/**
 * Loads the next page of comments through the activity's static loadMoreComments helper.
 */
final class PoiTweetCommentSendListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    PoiTweetCommentActivity.loadMoreComments(activity);
  }

  PoiTweetCommentSendListener(PoiTweetCommentActivity activity) {
    this.activity = activity;
  }

  final PoiTweetCommentActivity activity;
}
