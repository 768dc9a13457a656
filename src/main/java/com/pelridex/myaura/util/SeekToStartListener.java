/*
 * Completion handler that rewinds the player to position 0, so the next start() plays from the
 * beginning.
 */
package com.pelridex.myaura.util;

import android.media.MediaPlayer;

final class SeekToStartListener implements MediaPlayer.OnCompletionListener {

    final AppHelper appHelper;

    SeekToStartListener(AppHelper appHelper) {
        this.appHelper = appHelper;

    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
