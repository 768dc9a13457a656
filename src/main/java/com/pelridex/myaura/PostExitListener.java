/*
 * Dialog button handler that dismisses the dialog first and then finishes the post screen.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class PostExitListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.finish();
  }

  PostExitListener(PostActivity activity) {
    this.activity = activity;
  }

  final PostActivity activity;
}
