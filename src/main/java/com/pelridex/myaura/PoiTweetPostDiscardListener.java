/*
 * Asks the session manager for a discard confirmation dialog. The answer goes to a
 * PoiTweetPostDiscardCallback, which keeps this listener so it can reach the composer.
 */
package com.pelridex.myaura;

import android.view.View;

final class PoiTweetPostDiscardListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.getSessionManager().createConfirmDialog(activity.getString(R.string.action_discard_text), activity.getString(R.string.message_discard_post), new PoiTweetPostDiscardCallback(this));
  }

  PoiTweetPostDiscardListener(PoiTweetPostActivity activity) {
    this.activity = activity;
  }

  final PoiTweetPostActivity activity;
}
