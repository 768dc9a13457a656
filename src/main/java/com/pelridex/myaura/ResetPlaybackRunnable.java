/*
 * Puts the audio dialog into its stopped-recording state: it calls stop and play, restores the
 * button labels, tags the save button true and removes pending timerTask callbacks from
 * timerHandler. isRecording is left unchanged.
 */
package com.pelridex.myaura;

final class ResetPlaybackRunnable
implements Runnable {
    final CompleteUserInfoActivity activity;

    ResetPlaybackRunnable(CompleteUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public final void run() {
        this.activity.stop(null);
        this.activity.play(null);
        this.activity.recordButton.setText(2131558897);
        this.activity.playButton.setEnabled(true);
        this.activity.playButton.setText(2131558899);
        this.activity.saveButton.setText(2131558490);
        this.activity.saveButton.setTag((Object)true);
        this.activity.dialogAvatar.setBackgroundResource(2130838906);
        this.activity.recordAnimation.stop();
        this.activity.timerHandler.removeCallbacks(this.activity.timerTask);
    }
}
