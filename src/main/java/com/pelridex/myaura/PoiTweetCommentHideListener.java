/*
 * Click handler that calls showInput on the comment activity, the same call the touch listener
 * makes.
 */
package com.pelridex.myaura;

import android.view.View;

final class PoiTweetCommentHideListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.showInput();
  }

  PoiTweetCommentHideListener(PoiTweetCommentActivity activity) {
    this.activity = activity;
  }

  final PoiTweetCommentActivity activity;
}
