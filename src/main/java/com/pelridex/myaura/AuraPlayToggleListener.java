/*
 * Toggles playback of the recorded voice clip from one click handler. It drives the activity's
 * player, the status view's animated background and the play button label together, so the
 * animation runs only while the clip plays.
 */
package com.pelridex.myaura;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

final class AuraPlayToggleListener implements View.OnClickListener {
  AuraPlayToggleListener(AuraUserEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The background is reset and read back on every click, so recordingAnimation points at the
    // current drawable before it is stopped or started.
    activity.recordStatusView
            .setBackgroundResource(R.drawable.recording_animation);
    activity.recordingAnimation = (AnimationDrawable) activity.recordStatusView
            .getBackground();
    if (activity.player != null && activity.player.isPlaying()) {
      activity.recordStatusView
              .setBackgroundResource(R.drawable.recording_animation2);
      activity.recordingAnimation.stop();
      activity.player.pause();
      activity.playButton.setText(R.string.lbl_play);
      Log.i("AudioRecorder", "playing");

    } else {
      activity.stop(null);
      activity.play(null);
      activity.recordingAnimation.start();
      activity.player.start();
      activity.playButton.setText(R.string.lbl_play_pause);
      Log.i("AudioRecorder", "play");
    }
  }

  final AuraUserEditActivity activity;
}
