/*
 * Appends emoji spans chosen in the emotion panel to the end of the composer's content input. GIF
 * picks are ignored.
 */
package com.pelridex.myaura;

import android.text.SpannableString;

import com.pelridex.myaura.bean.GifInfo;
import com.pelridex.myaura.view.EmotionSelectListener;

final class PoiTweetPostSpanCallback implements EmotionSelectListener {
  @Override
  public final void onTextSelected(SpannableString span) {
    activity.contentInput.append(span);
  }

  @Override
  public final void onGifSelected(GifInfo info) {
  }

  PoiTweetPostSpanCallback(PoiTweetPostActivity activity) {
    this.activity = activity;
  }

  final PoiTweetPostActivity activity;
}
