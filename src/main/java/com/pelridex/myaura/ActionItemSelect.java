package com.pelridex.myaura;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Handles the attach dialog of the topic screen: item 0 takes a picture into tempPhotoUri, item 1
 * picks one from the album, and item 2 asks to remove the attached picture.
 */
final class ActionItemSelect implements DialogInterface.OnClickListener {
	final TopicDetailActivity activity;

	ActionItemSelect(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.tempPhotoUri);
			activity.startActivityForResult(intent, TopicDetailActivity.PHOTO_OPERATION_PICK);
		} else if (which == 1) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), TopicDetailActivity.PHOTO_OPERATION_ALBUM);
		} else {
			TopicDetailActivity.confirmRemovePicture(activity);
		}
	}
}
