/*
 * Toggles GroupChatFragment's emotion panel by its visibility. isShown is also false while any
 * ancestor is hidden, and in that case showEmotionPanel is called.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

/**
 * Opens the emotion panel, or closes it with the keyboard when it already shows.
 */
final class EmotionButtonClickListener implements View.OnClickListener {
	final GroupChatFragment fragment;

	EmotionButtonClickListener(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.emotionView.isShown()) {
			this.fragment.hideInputPanels();
		} else {
			this.fragment.showEmotionPanel();
		}
	}
}
