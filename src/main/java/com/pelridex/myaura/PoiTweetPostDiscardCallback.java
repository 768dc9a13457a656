package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;

/**
 * Result of the discard confirmation. Only a positive answer empties the composer text, which is
 * reached through the listener's activity.
 */
final class PoiTweetPostDiscardCallback implements ResultCallback {
  @Override
  public final void onResult(boolean success) {
    if (success)
      listener.activity.contentInput.setText("");
  }

  PoiTweetPostDiscardCallback(PoiTweetPostDiscardListener listener) {
    this.listener = listener;
  }

  final PoiTweetPostDiscardListener listener;
}
