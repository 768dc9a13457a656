/*
 * Dialog handler that removes the picture through TopicDetailActivity.removePicture and then
 * dismisses the dialog. The which argument is not checked, so any button this listener is set on
 * removes the picture.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

/**
 * Confirms removing the picture attached to the comment.
 */
final class TopicDetailPictureConfirmListener implements DialogInterface.OnClickListener {
	final TopicDetailActivity activity;

	TopicDetailPictureConfirmListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		TopicDetailActivity.removePicture(activity);
		dialog.dismiss();
	}
}
