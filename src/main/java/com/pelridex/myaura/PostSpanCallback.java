/*
 * Appends emoji spans picked in the emotion panel to the end of the post text. GIF picks do
 * nothing.
 */
package com.pelridex.myaura;

import android.text.SpannableString;

import com.pelridex.myaura.bean.GifInfo;
import com.pelridex.myaura.view.EmotionSelectListener;

final class PostSpanCallback implements EmotionSelectListener {
  @Override
  public final void onTextSelected(SpannableString span) {
    activity.contentEdit.append(span);
  }

  @Override
  public final void onGifSelected(GifInfo info) {
  }

  PostSpanCallback(PostActivity activity) {
    this.activity = activity;
  }

  final PostActivity activity;
}
