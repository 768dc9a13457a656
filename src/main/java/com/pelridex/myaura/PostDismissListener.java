/*
 * Dialog button handler that just dismisses the dialog without touching the post screen.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class PostDismissListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  PostDismissListener(PostActivity activity) {
    this.activity = activity;
  }

  final PostActivity activity;
}
