/*
 * Routes the three choices of the topic screen's attach dialog to a camera capture, an album pick
 * or a remove prompt. Camera and album results come back to TopicDetailActivity under its
 * PHOTO_OPERATION request codes.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

import com.pelridex.myaura.util.ImageUtils;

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
		// The dialog is dismissed before any branch runs, so it is already closed when the camera,
		// the album or the remove prompt appears.
		dialog.dismiss();
		if (which == 0) {
			activity.startActivityForResult(ImageUtils.cameraIntent(activity.tempPhotoUri), TopicDetailActivity.PHOTO_OPERATION_PICK);
		} else if (which == 1) {
			activity.startActivityForResult(ImageUtils.albumIntent(), TopicDetailActivity.PHOTO_OPERATION_ALBUM);
		} else {
			// Any index other than 0 and 1 reaches the remove prompt, not only 2.
			TopicDetailActivity.confirmRemovePicture(activity);
		}
	}
}
