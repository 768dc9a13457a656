/*
 * Runs when the player dialog is cancelled and does the same teardown as the close button. The
 * player is stopped, released and nulled, and a running load task is cancelled; its onCancelled
 * also releases any player. Then the animation stops.
 */
package com.pelridex.myaura.base;

import android.content.DialogInterface;
import android.os.AsyncTask;

final class PlayerCancelListener implements DialogInterface.OnCancelListener { 
	@Override
	public void onCancel(DialogInterface dialog) { 
		if(VoicePlayer.player != null) { 
			VoicePlayer.player.stop();
			VoicePlayer.player.release();
			VoicePlayer.player = null;
		}
		if(VoicePlayer.loadTask.getStatus() == AsyncTask.Status.RUNNING) { 
			VoicePlayer.loadTask.cancel(true);
		}
		VoicePlayer.animation.stop();
		dialog.dismiss();
	} 
}
