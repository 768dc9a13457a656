/*
 * Toggles playback of the recording in the audio dialog. When nothing is playing, it calls stop
 * and play, then starts the avatar animation and the player. Otherwise it pauses the player and
 * stops the animation, and the button label swaps between two texts.
 */
package com.pelridex.myaura;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;

final class PlayToggleClickListener
implements View.OnClickListener {
    final CompleteUserInfoActivity activity;

    PlayToggleClickListener(CompleteUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        this.activity.dialogAvatar.setBackgroundResource(2130838597);
        // The background resource must be an AnimationDrawable, or this cast throws.
        this.activity.recordAnimation = (AnimationDrawable)this.activity.dialogAvatar.getBackground();
        if (this.activity.player == null || !this.activity.player.isPlaying()) {
            // stop followed by play must leave a non-null player, because start is called on it
            // directly below.
            this.activity.stop(null);
            this.activity.play(null);
            this.activity.recordAnimation.start();
            this.activity.player.start();
            this.activity.playButton.setText(2131558900);
            Log.i((String)"AudioRecorder", (String)"play");
            return;
        }
        this.activity.dialogAvatar.setBackgroundResource(2130838906);
        this.activity.recordAnimation.stop();
        this.activity.player.pause();
        this.activity.playButton.setText(2131558899);
        Log.i((String)"AudioRecorder", (String)"playing");
    }
}
