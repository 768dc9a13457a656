package com.pelridex.myaura;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Handles the photo source dialog: item 0 takes a picture into tempPhotoUri (request 101), item 1
 * picks one from the gallery (request 102).
 */
final class PhotoSourceListener3 implements DialogInterface.OnClickListener {
	final AuraUserEditActivity activity;

	PhotoSourceListener3(AuraUserEditActivity pActivity) {
		super();
		this.activity = pActivity;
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
