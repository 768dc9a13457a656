/*
 * Dialog button handler that only dismisses the dialog, so editing can go on.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class PostKeepEditingListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  PostKeepEditingListener(PostActivity activity) {
    this.activity = activity;
  }

  final PostActivity activity;
}
