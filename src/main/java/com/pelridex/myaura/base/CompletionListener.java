/*
 * Playback-completion callback that posts the closing animation step to the animation view's
 * thread instead of touching the view directly.
 */
package com.pelridex.myaura.base;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
	CompletionListener(AudioLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		VoicePlayer.animView.post(new CompletionAnimationRunnable(this));
	}

	final AudioLoadTask owner;
}
