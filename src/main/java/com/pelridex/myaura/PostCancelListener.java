/*
 * Dialog button handler that only dismisses the dialog and leaves the post screen unchanged.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class PostCancelListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  PostCancelListener(PostActivity activity) {
    this.activity = activity;
  }

  final PostActivity activity;
}
