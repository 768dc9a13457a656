/*
 * Tapping the animation toggles pause and resume of the shared player and posts the matching
 * animation change to the view. Taps before AudioLoadTask has created the player do nothing.
 */
package com.pelridex.myaura.base;

import android.view.View;

final class PlayerClickListener implements View.OnClickListener { 
	@Override
	public void onClick(View v) { 
		if(VoicePlayer.player != null) { 
			if(VoicePlayer.player.isPlaying()) { 
				VoicePlayer.player.pause();
				VoicePlayer.animView.post(new StopAnimationRunnable(this));
			} else { 
				VoicePlayer.player.start();
				VoicePlayer.animView.post(new StartAnimationRunnable(this));
			}
		}
	} 
}
