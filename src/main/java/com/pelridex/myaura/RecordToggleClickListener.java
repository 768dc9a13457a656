/*
 * Starts or stops recording in the audio dialog on each click; it flips isRecording first and
 * calls stop before either branch. While recording, playback is disabled and the save button is
 * tagged false. Stopping re-enables playback and tags the button true, and SubmitClickListener
 * reads that tag to decide whether to upload.
 */
package com.pelridex.myaura;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

final class RecordToggleClickListener
implements View.OnClickListener {
    final CompleteUserInfoActivity activity;

    RecordToggleClickListener(CompleteUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        this.activity.isRecording = !this.activity.isRecording;
        this.activity.dialogAvatar.setBackgroundResource(2130838597);
        this.activity.recordAnimation = (AnimationDrawable)this.activity.dialogAvatar.getBackground();
        this.activity.stop(null);
        if (this.activity.isRecording) {
            this.activity.recordButton.setText(2131558898);
            this.activity.playButton.setEnabled(false);
            this.activity.playButton.setText(2131558899);
            this.activity.saveButton.setText(2131558504);
            this.activity.saveButton.setTag((Object)false);
            this.activity.record(null);
            this.activity.recordAnimation.start();
            // Schedules timerTask on timerHandler to run 32000 ms, that is 32 seconds, after
            // recording starts.
            this.activity.timerHandler.postDelayed(this.activity.timerTask, 32000L);
            return;
        }
        this.activity.recordButton.setText(2131558897);
        this.activity.playButton.setEnabled(true);
        this.activity.playButton.setText(2131558899);
        this.activity.saveButton.setText(2131558490);
        this.activity.saveButton.setTag((Object)true);
        this.activity.dialogAvatar.setBackgroundResource(2130838906);
        this.activity.recordAnimation.stop();
    }
}
