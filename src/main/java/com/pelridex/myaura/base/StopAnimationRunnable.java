/*
 * Stops the playing animation; PlayerClickListener posts it when it pauses playback.
 */
package com.pelridex.myaura.base;

final class StopAnimationRunnable implements Runnable { 
	StopAnimationRunnable(PlayerClickListener owner) { 
		this.owner = owner;
	} 
	@Override
	public void run() { 
		VoicePlayer.animation.stop();
	} 
	final PlayerClickListener owner;
}
