/*
 * When the emoji panel is visible, a click calls hideInput. Otherwise it calls the activity's
 * static showEmotionView helper.
 */
package com.pelridex.myaura;

import android.view.View;

final class PoiTweetCommentEmojiToggleListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    if (activity.emotionView.getVisibility() == View.VISIBLE)
      activity.hideInput();
    else
      PoiTweetCommentActivity.showEmotionView(activity);
  }

  PoiTweetCommentEmojiToggleListener(PoiTweetCommentActivity activity) {
    this.activity = activity;
  }

  final PoiTweetCommentActivity activity;
}
