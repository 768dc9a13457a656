/*
 * Starts GroupEditActivity's camera or gallery request after dismissing the dialog. The picture
 * returns to that activity's onActivityResult under code 101 or 102.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

import com.pelridex.myaura.util.ImageUtils;

/**
 * Handles the group photo source dialog: item 0 takes a picture into tempPhotoUri (request 101),
 * item 1 picks one from the gallery (request 102).
 */
final class PhotoSourceListener2 implements DialogInterface.OnClickListener {
	final GroupEditActivity activity;

	PhotoSourceListener2(GroupEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			activity.startActivityForResult(ImageUtils.cameraIntent(activity.tempPhotoUri), 101);
		} else {
			activity.startActivityForResult(ImageUtils.albumIntent(), 102);
		}
	}
}
