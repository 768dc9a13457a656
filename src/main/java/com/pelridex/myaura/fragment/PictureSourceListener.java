/*
 * Starts the camera or gallery activity chosen in GroupChatFragment's picture source dialog.
 */
package com.pelridex.myaura.fragment;

import android.content.DialogInterface;

import com.pelridex.myaura.util.ImageUtils;

/**
 * Item 0 takes a picture into tempUri (request 101), item 1 picks one from the gallery (request
 * 102); onActivityResult reads both.
 */
final class PictureSourceListener implements DialogInterface.OnClickListener {
	final GroupChatFragment fragment;

	PictureSourceListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is closed first, and any item other than 0 or 1 only closes it. The codes 101
		// and 102 must match what onActivityResult checks.
		dialog.dismiss();
		if (which == 0) {
			this.fragment.startActivityForResult(ImageUtils.cameraIntent(this.fragment.tempUri), 101);
		} else if (which == 1) {
			this.fragment.startActivityForResult(ImageUtils.albumIntent(), 102);
		}
	}
}
