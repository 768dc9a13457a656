/*
 * Updates the remaining-characters counter after each edit as 140 minus countPostLength. For
 * example, 140 counted shows 0, and longer text shows a negative number.
 */
package com.pelridex.myaura;

import android.text.Editable;
import android.text.TextWatcher;

final class PostCountWatcher implements TextWatcher {
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    int len = activity.countPostLength(s);
    activity.countText.setText((140 - len) + "");
  }

  PostCountWatcher(PostActivity activity) {
    this.activity = activity;
  }

  final PostActivity activity;
}
