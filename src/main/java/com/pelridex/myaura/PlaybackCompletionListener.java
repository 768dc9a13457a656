/*
 * Resets the audio dialog when playback ends by restoring the avatar background and play label and
 * stopping the animation. It relies on recordAnimation having been set by an earlier toggle click.
 */
package com.pelridex.myaura;

import android.media.MediaPlayer;

final class PlaybackCompletionListener
implements MediaPlayer.OnCompletionListener {
    final CompleteUserInfoActivity activity;

    PlaybackCompletionListener(CompleteUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.dialogAvatar.setBackgroundResource(2130838906);
        this.activity.playButton.setText(2131558899);
        this.activity.recordAnimation.stop();
    }
}
