/*
 * Dialog button handler that calls removeImage on the post screen and then dismisses the dialog.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class PostClearDraftListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.removeImage();
    dialog.dismiss();
  }

  PostClearDraftListener(PostActivity activity) {
    this.activity = activity;
  }

  final PostActivity activity;
}
