/*
 * An EditText that, after a paste from the context menu, re-renders all of its text. The text is
 * run through EmojiHelper, which turns emoji into tags and then into a spannable. After that the
 * caret moves to the end.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.pelridex.myaura.util.EmojiHelper;

public class EmotionEditText extends EditText {

  public EmotionEditText(Context context) {
    super(context);
  }
  
  public EmotionEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public EmotionEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  @Override
  public boolean onTextContextMenuItem(int id) {
    boolean res = super.onTextContextMenuItem(id);
    if (id == android.R.id.paste)   {
      // handle pasted text: re-render the whole content
      String pasted = getText().toString();
      pasted = EmojiHelper.replaceEmojiWithTags(pasted);
      pasted = EmojiHelper.replaceEmojiWithTags(pasted);
      
      CharSequence spannable = EmojiHelper.toSpannable(pasted, getContext());
      // setText replaces the whole content, so the caret has to be placed again.
      setText(spannable);
      setSelection(getText().length());
      // The paste is reported as handled even if super returned false.
      res = true;    
    }
    return res;
  }
}
