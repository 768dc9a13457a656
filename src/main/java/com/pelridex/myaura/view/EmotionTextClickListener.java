/*
 * Grid item handler for text emotions: the tapped position picks a string from the list given at
 * construction. That string is rendered to a spannable and passed to the EmotionView's listener.
 */
package com.pelridex.myaura.view;

import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import com.pelridex.myaura.util.EmojiHelper;

import java.util.List;

public final class EmotionTextClickListener
  implements AdapterView.OnItemClickListener
{
  final EmotionView emotionView;
  private List<String> texts;

  public EmotionTextClickListener(EmotionView paramEmotionView, List paramList)
  {
    this.emotionView = paramEmotionView;
    this.texts = paramList;
  }

  public final void onItemClick(AdapterView<?> adapterView, View paramView, int paramInt, long paramLong)
  {
    // The list must follow the grid's item order; each entry is converted afresh, with the view's
    // context, on every tap.
    SpannableString spannableString = EmojiHelper.toSpannable((CharSequence)this.texts.get(paramInt), this.emotionView.getContext());
    this.emotionView.listener.onTextSelected(spannableString);
  }
}
