/*
 * Prints the error's what-code to standard output and returns false, which tells MediaPlayer the
 * error was not handled, so it goes on to call its completion listener.
 */
package com.pelridex.myaura;

import android.media.MediaPlayer;

final class AuraUserEditErrorListener implements MediaPlayer.OnErrorListener{
	final AuraUserEditActivity activity;
	
	AuraUserEditErrorListener(AuraUserEditActivity activity){
		this.activity = activity;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		System.out.println(what);
		return false;
	}

}
