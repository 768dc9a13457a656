/*
 * Makes a remote file available as a local copy. The remote name is hashed with md5Base36 into a
 * file name inside AuraUserEditActivity.cacheDir. The file is downloaded and saved only when no
 * copy exists yet, and the local path is returned. On the UI thread, a non-empty path is wrapped
 * in a File, stored as activity.audioFile, and the play button is enabled.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.Md5Hash;

import java.io.File;

final class AvatarFileLoadTask extends BaseAsyncTask {
	final AuraUserEditActivity activity;
	String fileName;
	Context context;
	
	public AvatarFileLoadTask(AuraUserEditActivity pActivity, String fileName, Context context) {
		super();
		this.activity = pActivity;
		this.fileName = fileName;
		this.context = context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The same remote name always hashes to the same cache file, so a repeated request skips
		// the download.
		String localFileName = AuraUserEditActivity.cacheDir.getAbsolutePath() + "/" + Md5Hash.md5Base36(fileName);
		File localFile = new File(localFileName);
		// download only when no cached copy exists
		if (!localFile.exists()) {
			byte[] fileData = ImageUtils.downloadBytes(fileName);
			localFile = ImageUtils.saveBytesToFile(fileData, localFileName);
		}
		// If saveBytesToFile returns null, the result is null and onPostExecute leaves the play
		// button as it was.
		return localFile == null ? null : localFileName;
	}

	@Override
	protected void onPostExecute(Object result) {
        String localFile = (String) result;
        super.onPostExecute(localFile);
        if (localFile != null && localFile.length() > 0) {
			try {
				activity.audioFile = new File(localFile);
				activity.playButton.setEnabled(true);
			} catch (Exception e) {
				Log.e("aaa", "Failed to play()", e);
				Toast.makeText(context, R.string.play_failed, Toast.LENGTH_SHORT).show();
			}
        }
	}
}
