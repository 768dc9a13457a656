/*
 * Single shared voice-clip player. Its package-private statics hold the current MediaPlayer,
 * dialog, load task, animation views and cache directory, and this package's listener and runnable
 * classes read and reset them directly. play replaces the dialog and task and starts the download.
 * AudioLoadTask later creates the player and shows the dialog, and stop closes it through the
 * close-button path.
 */
package com.pelridex.myaura.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.util.CacheDirs;
import com.pelridex.myaura.view.LoadingDialog;

import java.io.File;

public final class VoicePlayer {

	static MediaPlayer player = null;
	static Dialog dialog;
	static AudioLoadTask loadTask;
	static ImageView animView;
	static AnimationDrawable animation;
	static ImageView closeView;
	static File cacheDir;

	static {
		// Runs once, when the class is first used. It sets the audio mode to normal, raises the
		// music stream to its maximum volume, and resolves the cache directory that AudioLoadTask
		// writes clips into.
		AudioManager audioManager = (AudioManager) MyAuraApplication.appContext
				.getSystemService(Context.AUDIO_SERVICE);

		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		cacheDir = CacheDirs.getCacheDirectory(MyAuraApplication.appContext);
	}

	public static void play(String path, Context context) {
		if (dialog != null) {
			dialog.dismiss();
		}
		loadTask = new AudioLoadTask(path, context);
		dialog = new LoadingDialog(context);
		// LoadingDialog here is the one imported from the view package. Its layout is replaced by
		// the audio player layout so that the ids below resolve.
		dialog.setContentView(R.layout.old_layout_dialog_audioplayer);
		dialog.setOnCancelListener(new PlayerCancelListener());

		animView = (ImageView) dialog.findViewById(R.id.imgAnim);
		// The background must be set before getBackground is cast, and the resource must be an
		// animation drawable for the cast to succeed.
		animView.setBackgroundResource(R.drawable.ic_animation_playing);
		animation = (AnimationDrawable) animView.getBackground();
		animView.setOnClickListener(new PlayerClickListener());

		closeView = (ImageView) dialog.findViewById(R.id.imgClose);
		closeView.setOnClickListener(new StopClickListener());

		loadTask.executeTask(new Void[0]);
	}

	// Stops a clip that is still loading or playing and closes its dialog
	public static void stop() {
		if (dialog != null && dialog.isShowing()) {
			// Reuses the close button's handler; that handler does not read the view argument.
			new StopClickListener().onClick(closeView);
		}
	}

}
