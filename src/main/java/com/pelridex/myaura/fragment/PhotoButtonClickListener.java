/*
 * Chooses the photo action of GroupChatFragment from pendingPic. Null opens the source dialog, and
 * any other value goes to confirmClearPicture.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

/**
 * Without a waiting picture it offers the picture sources; with one it asks to discard it first.
 */
final class PhotoButtonClickListener implements View.OnClickListener {
	final GroupChatFragment fragment;

	PhotoButtonClickListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.pendingPic == null) {
			this.fragment.showPickDialog();
		} else {
			this.fragment.confirmClearPicture();
		}
	}
}
