/*
 * Confirmation result handler that empties the post text only when the answer is positive.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;

final class PostClearTextCallback implements ResultCallback {
  @Override
  public final void onResult(boolean success) {
    if (success)
      activity.contentEdit.setText("");
  }

  PostClearTextCallback(PostActivity activity) {
    this.activity = activity;
  }

  final PostActivity activity;
}
