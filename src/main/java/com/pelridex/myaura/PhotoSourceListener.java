package com.pelridex.myaura;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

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
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.activity.tempPhotoUri);
            this.activity.startActivityForResult(intent, 101);
        } else {
            this.activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 102);
        }
    }
}
