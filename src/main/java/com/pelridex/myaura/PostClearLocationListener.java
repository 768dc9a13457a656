/*
 * Drops the attached location: lastLocation is set to null, and the status text is emptied and
 * hidden. The dialog is then dismissed.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;
import android.view.View;

final class PostClearLocationListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.lastLocation = null;
    activity.statusText.setText("");
    activity.statusText.setVisibility(View.GONE);
    dialog.dismiss();
  }

  PostClearLocationListener(PostActivity activity) {
    this.activity = activity;
  }

  final PostActivity activity;
}
