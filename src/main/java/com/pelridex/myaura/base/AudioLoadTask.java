/*
 * Downloads a voice clip in the background and caches it under VoicePlayer.cacheDir. It then plays
 * the clip through the shared static MediaPlayer and shows the player dialog that VoicePlayer.play
 * prepared. A failure to fetch or to play ends in a short toast.
 */
package com.pelridex.myaura.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.pelridex.myaura.R;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.Md5Hash;

import java.io.File;

final class AudioLoadTask extends BaseAsyncTask<Void, Void, String> {

	public AudioLoadTask(String path, Context context) {
		this.path = path;
		this.context = context;
	}

	@Override
	protected String doInBackground(Void... params) {
		// The cache name is the md5Base36 digest of the URL, so the same URL maps to the same file
		// and is downloaded only while that file is missing.
		String fname = VoicePlayer.cacheDir.getAbsolutePath() + "/"
				+ Md5Hash.md5Base36(path);
		File file = new File(fname);
		if (!file.exists()) {
			byte[] data = ImageUtils.downloadBytes(path);
			file = ImageUtils.saveBytesToFile(data, fname);
		}
		// A null from saveBytesToFile means no file was written, so null is returned and
		// onPostExecute shows the failure toast.
		return file == null ? null : fname;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (VoicePlayer.player != null) {
			VoicePlayer.player.stop();
			VoicePlayer.player.release();
			VoicePlayer.player = null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Any earlier clip is stopped and released first, so only one MediaPlayer holds audio at a
		// time.
		if (VoicePlayer.player != null) {
			VoicePlayer.player.stop();
			VoicePlayer.player.release();
			VoicePlayer.player = null;
		}
		if (result != null && result.length() > 0) {
			try {
				VoicePlayer.player = new MediaPlayer();
				VoicePlayer.player.setDataSource(result);
				// prepare() is synchronous and must come before start(). Any exception in this
				// block skips the return and falls through to the toast.
				VoicePlayer.player.prepare();
				VoicePlayer.player.setOnCompletionListener(new CompletionListener(this));
				VoicePlayer.player.start();
				VoicePlayer.dialog.show();
				VoicePlayer.animView.post(new PlaybackStartRunnable(this));
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Toast.makeText(context, R.string.drama_records_loading_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	String path;
	Context context;
	
}
