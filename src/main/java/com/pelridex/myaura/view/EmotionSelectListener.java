/*
 * Receives an emotion choice: either emoji text as a spannable or a gif.
 */
package com.pelridex.myaura.view;

import android.text.SpannableString;

import com.pelridex.myaura.bean.GifInfo;

public abstract interface EmotionSelectListener
{
  public abstract void onTextSelected(SpannableString spannableString);

  public abstract void onGifSelected(GifInfo gifInfo);
}
