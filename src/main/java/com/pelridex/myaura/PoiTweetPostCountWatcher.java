/*
 * Shows how many of 140 characters remain after each edit, using the composer's countChars. For
 * example, 25 counted gives 115, and 150 gives -10.
 */
package com.pelridex.myaura;

import android.text.Editable;
import android.text.TextWatcher;

final class PoiTweetPostCountWatcher implements TextWatcher {
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
    int len = activity.countChars(s);
    activity.numberInput.setText((140 - len) + "");
  }

  PoiTweetPostCountWatcher(PoiTweetPostActivity activity) {
    this.activity = activity;
  }

  final PoiTweetPostActivity activity;
}
