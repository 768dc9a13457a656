/*
 * Fetches a remote file in the background and caches it under CompleteUserInfoActivity.storageDir,
 * named by Md5Hash.md5Base36 of the source string, so a later call for the same source reuses the
 * cached copy. onPostExecute receives the local path and points the activity's audioFile at it.
 */
package com.pelridex.myaura;

import android.content.Context;

import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.Md5Hash;

import java.io.File;

final class CompleteUserInfoAvatarDownloadTask extends BaseAsyncTask {
	final CompleteUserInfoActivity activity;

	String fileName;

	Context context;

	public CompleteUserInfoAvatarDownloadTask(
			CompleteUserInfoActivity activity, String paramString,
			Context paramContext) {
		super();
		this.activity = activity;
		this.fileName = paramString;
		this.context = paramContext;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		String str = CompleteUserInfoActivity.storageDir.getAbsolutePath() + "/"
				+ Md5Hash.md5Base36(fileName);
		File file = new File(str);
		// Download only when no cached copy exists
		if (!file.exists()) {
			file = ImageUtils.saveBytesToFile(ImageUtils.downloadBytes(this.fileName), str);
		}
		// A null result from the save step means the download failed, so null is returned and
		// onPostExecute skips the audioFile update.
		if (file == null) {
			str = null;
		}
		return str;
	}

	@Override
	protected final void onPostExecute(Object result) {
		String s = (String) result;
		super.onPostExecute(s);
		if (s != null && s.length() > 0) {
			try {
				activity.audioFile = new File(s);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
