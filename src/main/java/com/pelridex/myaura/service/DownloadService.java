/*
 * Downloads an update apk and installs it. onStartCommand reads the Version extra and stops at
 * once when it is missing. Otherwise it stores the link in downloadUrl and runs ApkDownloadTask
 * with this service; installApk opens apkFile with the system package installer.
 */
package com.pelridex.myaura.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.pelridex.myaura.bean.Version;

import java.io.File;
import java.io.InputStream;

/**
 * Downloads the update apk of the "version" extra with ApkDownloadTask and opens the installer
 * when it is complete.
 */
public class DownloadService extends Service {

	String downloadUrl;

	InputStream inputStream;

	File apkFile;

	/** Length of the apk in bytes. */
	int progress;

	int bytesRead;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Version version = intent == null ? null : (Version) intent.getSerializableExtra("version");
		if (version == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		downloadUrl = version.getLink();
		new ApkDownloadTask(this, this).executeTask(new Object[0]);
		return START_NOT_STICKY;
	}

	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because the activity is started from a Service context, which has no task of its
		// own.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
