/*
 * Turns a choice in ChatActivity's photo source dialog into a camera or album request or into its
 * discard prompt. ChatActivity receives the camera result under request code 101 and the album
 * result under 102.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

import com.pelridex.myaura.util.ImageUtils;

/**
 * Handles the photo source dialog: item 0 takes a picture into tempImageUri (request 101), item 1
 * picks one from the album (request 102), and item 2 asks to discard the pending image.
 */
final class ChatPhotoSourceListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    ChatPhotoSourceListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog is gone before the camera, the album or the prompt
        // appears.
        dialog.dismiss();
        if (which == 0) {
            this.activity.startActivityForResult(ImageUtils.cameraIntent(this.activity.tempImageUri), 101);
        } else if (which == 1) {
            this.activity.startActivityForResult(ImageUtils.albumIntent(), 102);
        } else {
            // Every index except 0 and 1 falls through to the discard prompt.
            this.activity.confirmDiscardImage();
        }
    }
}
