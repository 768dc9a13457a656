/*
 * Resets the edit screen's recording controls when media playback completes: the status view gets
 * the replay drawable, the play button's text becomes replay, and the recording animation stops.
 */
package com.pelridex.myaura;

import android.media.MediaPlayer;

final class AuraUserEditCompletionListener implements MediaPlayer.OnCompletionListener{
	final AuraUserEditActivity activity;
	
	AuraUserEditCompletionListener(AuraUserEditActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
        activity.recordStatusView.setBackgroundResource(R.drawable.ic_replay);
        activity.playButton.setText(R.string.replay);
        activity.recordingAnimation.stop();
	}

}
