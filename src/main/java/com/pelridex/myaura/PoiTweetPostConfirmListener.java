/*
 * Dialog button handler that calls clearPhoto on the composer and then dismisses the dialog.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class PoiTweetPostConfirmListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.clearPhoto();
    dialog.dismiss();
  }

  PoiTweetPostConfirmListener(PoiTweetPostActivity activity) {
    this.activity = activity;
  }

  final PoiTweetPostActivity activity;
}
