package com.pelridex.myaura.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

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
		dialog.dismiss();
		if (which == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, this.fragment.tempUri);
			this.fragment.startActivityForResult(intent, 101);
		} else if (which == 1) {
			this.fragment.startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 102);
		}
	}
}
