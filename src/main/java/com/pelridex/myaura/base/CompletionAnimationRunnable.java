/*
 * Posted when a clip finishes: it stops the animation, leaves the view on the final playing frame,
 * and dismisses the player dialog if one exists.
 */
package com.pelridex.myaura.base;

import com.pelridex.myaura.R;

final class CompletionAnimationRunnable implements Runnable { 
	CompletionAnimationRunnable(CompletionListener owner) { 
		this.owner = owner;
	} 
	@Override
	public void run() { 
		VoicePlayer.animation.stop();
		VoicePlayer.animView.setBackgroundResource(R.drawable.ic_animation_playing_third);
		if(VoicePlayer.dialog != null) {
			VoicePlayer.dialog.dismiss();
		}
	} 
	final CompletionListener owner;
}
