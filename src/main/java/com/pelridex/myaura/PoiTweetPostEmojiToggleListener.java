/*
 * Toggles the composer's emoji panel. Before the panel is shown, the soft keyboard is hidden
 * through the content input's window token so the two do not cover each other.
 */
package com.pelridex.myaura;

import android.view.View;

final class PoiTweetPostEmojiToggleListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    if (activity.emotionView.isShown()) {
      activity.emotionView.hide();
    } else {
      activity.inputMethodManager.hideSoftInputFromWindow(
              activity.contentInput.getWindowToken(), 0);
      activity.emotionView.show();
    }
  }

  PoiTweetPostEmojiToggleListener(PoiTweetPostActivity activity) {
    this.activity = activity;
  }

  final PoiTweetPostActivity activity;
}
