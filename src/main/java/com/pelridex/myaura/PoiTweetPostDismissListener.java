/*
 * Dialog button handler that only dismisses the dialog and leaves the composer as it is.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class PoiTweetPostDismissListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  PoiTweetPostDismissListener(PoiTweetPostActivity activity) {
    this.activity = activity;
  }

  final PoiTweetPostActivity activity;
}
