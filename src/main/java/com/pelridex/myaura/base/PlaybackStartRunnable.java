/*
 * Starts the playing animation; AudioLoadTask posts it to the view once playback begins.
 */
package com.pelridex.myaura.base;

final class PlaybackStartRunnable implements Runnable { 
	PlaybackStartRunnable(AudioLoadTask owner) { 
		this.owner = owner;
	} 
	@Override
	public void run() { 
		VoicePlayer.animation.start();
	} 
	final AudioLoadTask owner;
}
