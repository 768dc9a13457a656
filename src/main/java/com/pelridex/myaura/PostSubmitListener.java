/*
 * Click handler that calls confirmExit on the post screen.
 */
package com.pelridex.myaura;

import android.view.View;

final class PostSubmitListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    activity.confirmExit();
  }

  PostSubmitListener(PostActivity activity) {
    this.activity = activity;
  }

  final PostActivity activity;
}
