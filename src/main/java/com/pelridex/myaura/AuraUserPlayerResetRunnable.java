/*
 * Resets AuraUserEditActivity's recording and playback controls: it calls stop then play, restores
 * the button labels and the stop button's true tag, rebuilds audioFile from the static audio path,
 * and halts the recording animation and pending timer callbacks.
 */
package com.pelridex.myaura;

import java.io.File;

final class AuraUserPlayerResetRunnable implements Runnable{
	final AuraUserEditActivity activity;

    AuraUserPlayerResetRunnable(AuraUserEditActivity activity) {
        this.activity = activity;        
    }
	@Override
	public void run(){
		activity.stop(null);
		activity.play(null);
		activity.recordButton.setText(R.string.reset_label);
		activity.playButton.setEnabled(true);
		activity.playButton.setText(R.string.play_label);
		activity.stopButton.setText(R.string.stop_label);
		activity.stopButton.setTag(Boolean.valueOf(true));		
		activity.audioFile=new File(AuraUserEditActivity.audioFilePath);
		activity.recordStatusView.setBackgroundResource(R.drawable.ic_arrow_empty);
		activity.recordingAnimation.stop();
		activity.handler.removeCallbacks(activity.recordTimerTask);
	}

}
