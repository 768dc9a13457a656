package com.pelridex.myaura;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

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
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.tempPhotoUri);
			activity.startActivityForResult(intent, 101);
		} else {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 102);
		}
	}
}
