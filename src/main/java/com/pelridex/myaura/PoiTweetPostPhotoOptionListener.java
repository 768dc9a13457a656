/*
 * Item 0 here is the gallery and item 1 the camera, the reverse of the other photo dialogs, so
 * request 102 comes from the first item and 101 from the second.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

import com.pelridex.myaura.util.ImageUtils;

/**
 * Handles the photo dialog of the place post screen: item 0 picks a picture from the gallery
 * (request 102), item 1 takes one into tempPhotoUri (request 101), and item 2 asks to remove the
 * attached photo.
 */
final class PoiTweetPostPhotoOptionListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The dialog closes before any action.
    dialog.dismiss();
    if (which == 0) {
      activity.startActivityForResult(ImageUtils.albumIntent(), 102);
    } else if (which == 1) {
      activity.startActivityForResult(ImageUtils.cameraIntent(activity.tempPhotoUri), 101);
    } else {
      // Any index other than 0 and 1 goes to confirmDeletePhoto.
      activity.confirmDeletePhoto();
    }
  }
  PoiTweetPostPhotoOptionListener(PoiTweetPostActivity activity) {
    this.activity = activity;
  }
  final PoiTweetPostActivity activity;
}
