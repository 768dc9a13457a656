/*
 * Close-button handler of the voice player. It releases the shared player, cancels the load task
 * if it is still running, stops the animation and dismisses the dialog. VoicePlayer.stop also
 * calls it directly.
 */
package com.pelridex.myaura.base;

import android.os.AsyncTask;
import android.view.View;

final class StopClickListener implements View.OnClickListener { 
	@Override
	public void onClick(View v) { 
		if(VoicePlayer.player != null) { 
			VoicePlayer.player.stop();
			VoicePlayer.player.release();
			VoicePlayer.player = null;
		}
		if(VoicePlayer.loadTask.getStatus() == AsyncTask.Status.RUNNING) { 
			VoicePlayer.loadTask.cancel(true);
		}
		VoicePlayer.animation.stop();
		VoicePlayer.dialog.dismiss();
	} 
}
