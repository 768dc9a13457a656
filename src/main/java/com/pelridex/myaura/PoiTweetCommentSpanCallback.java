/*
 * Receives picks from the emoji panel. A text emoji span is appended at the end of the comment
 * input, and GIF picks are ignored.
 */
package com.pelridex.myaura;

import android.text.SpannableString;

import com.pelridex.myaura.bean.GifInfo;
import com.pelridex.myaura.view.EmotionSelectListener;

final class PoiTweetCommentSpanCallback implements EmotionSelectListener {
  @Override
  public final void onTextSelected(SpannableString span) {
    activity.commentInput.append(span);
  }

  @Override
  public final void onGifSelected(GifInfo info) {
  }

  PoiTweetCommentSpanCallback(PoiTweetCommentActivity activity) {
    this.activity = activity;
  }

  final PoiTweetCommentActivity activity;
}
