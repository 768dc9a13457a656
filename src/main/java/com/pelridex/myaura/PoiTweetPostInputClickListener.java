/*
 * Calls PoiTweetPostActivity's showKeyboard on every tap, whatever the field's state.
 */
package com.pelridex.myaura;

import android.view.View;

/**
 * Shows the soft keyboard when the content field is tapped.
 */
final class PoiTweetPostInputClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.showKeyboard();
  }

  PoiTweetPostInputClickListener(PoiTweetPostActivity activity) {
    this.activity = activity;
  }

  final PoiTweetPostActivity activity;
}
