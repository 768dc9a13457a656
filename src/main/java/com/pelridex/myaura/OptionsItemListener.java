/*
 * Holds PostActivity and dismisses the options dialog before acting, so the camera, the gallery or
 * the remove prompt opens with the dialog closed.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

import com.pelridex.myaura.util.ImageUtils;

/**
 * Handles the image options dialog of the post screen: item 0 takes a picture into tempImageUri
 * (request 101), item 1 picks one from the gallery (request 102), and item 2 asks to remove the
 * attached image.
 */
final class OptionsItemListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    if (which == 0) {
      activity.startActivityForResult(ImageUtils.cameraIntent(activity.tempImageUri), 101);
    } else if (which == 1) {
      activity.startActivityForResult(ImageUtils.albumIntent(), 102);
    } else {
      // Any index other than 0 and 1 leads to confirmRemoveImage.
      activity.confirmRemoveImage();
    }
  }
  OptionsItemListener(PostActivity activity) {
    this.activity = activity;
  }
  final PostActivity activity;
}
