/*
 * Restarts the playing animation; PlayerClickListener posts it to the view when paused playback
 * resumes.
 */
package com.pelridex.myaura.base;

final class StartAnimationRunnable implements Runnable { 
	StartAnimationRunnable(PlayerClickListener owner) { 
		this.owner = owner;
	} 
	@Override
	public void run() { 
		VoicePlayer.animation.start();
	} 
	final PlayerClickListener owner;
}
