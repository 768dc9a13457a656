/*
 * Toggles voice recording on the profile-edit screen; the activity's recordDialogDismissed flag
 * holds the state and flips on each click. Every click calls the activity's stop first. Entering
 * recording starts the animation and a timer. Leaving it re-enables play, stops the animation and
 * points audioFile at the stored recording path.
 */
package com.pelridex.myaura;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import java.io.File;

final class VoiceRecordClickListener implements View.OnClickListener {
    final AuraUserEditActivity activity;

    VoiceRecordClickListener(AuraUserEditActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.recordDialogDismissed = !activity.recordDialogDismissed;
        activity.recordStatusView.setBackgroundResource(2130838597);
        activity.recordingAnimation = (AnimationDrawable) activity.recordStatusView.getBackground();
        activity.stop(null);
        if (activity.recordDialogDismissed) {
            activity.recordButton.setText(R.string.record_stop);
            activity.playButton.setEnabled(false);
            activity.playButton.setText(R.string.record_play);
            activity.stopButton.setText(R.string.record_pause);
            // The tag false marks the stop button for the recording state; leaving recording sets
            // it to true.
            activity.stopButton.setTag(Boolean.valueOf(false));
            activity.record(null);
            activity.recordingAnimation.start();
            // recordTimerTask runs 32000 ms, that is 32 s, after recording starts.
            activity.handler.postDelayed(activity.recordTimerTask, 32000);
            return;
        }
        activity.recordButton.setText(R.string.record_start);
        activity.playButton.setEnabled(true);
        activity.playButton.setText(R.string.record_play);
        activity.stopButton.setText(R.string.record_play_cancel);
        activity.stopButton.setTag(Boolean.valueOf(true));
        activity.recordStatusView.setBackgroundResource(2130838906);
        activity.recordingAnimation.stop();
        activity.audioFile = new File(AuraUserEditActivity.audioFilePath);
    }
}
