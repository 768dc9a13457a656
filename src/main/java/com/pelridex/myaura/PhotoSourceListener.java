/*
 * Starts CompleteUserInfoActivity's camera or gallery request after dismissing the dialog. The
 * image comes back to that activity's onActivityResult under the request code.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

import com.pelridex.myaura.util.ImageUtils;

/**
 * Handles the photo source dialog: item 0 takes a picture into tempPhotoUri (request 101), item 1
 * picks one from the gallery (request 102).
 */
final class PhotoSourceListener implements DialogInterface.OnClickListener {
    final CompleteUserInfoActivity activity;

    PhotoSourceListener(CompleteUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == 0) {
            this.activity.startActivityForResult(ImageUtils.cameraIntent(this.activity.tempPhotoUri), 101);
        } else {
            this.activity.startActivityForResult(ImageUtils.albumIntent(), 102);
        }
    }
}
