/*
 * Shows an ongoing status-bar notification for the APK download, rewrites its text with the
 * percent done, and removes it. showNotification must run first, because it creates the
 * notification, manager and pending intent that updateProgress and cancelNotification use.
 * cancelNotification also stops the owning DownloadService, so it ends both the notification and
 * the service.
 */
package com.pelridex.myaura.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pelridex.myaura.R;

public final class DownloadNotification {

	private Notification notification;

	private NotificationManager notificationManager;

	private PendingIntent pendingIntent;

	private CharSequence contentTitle;

	private int notificationId;

	private Context context;

	final DownloadService service;

	public DownloadNotification(final DownloadService service, Context context) {

		this.service = service;

		// A fixed id means each notify replaces the same entry and cancel removes it.
		this.notificationId = 1;

		this.context = context;
	}

	public void showNotification() {

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		CharSequence tickerText = context.getString(R.string.download_new_version);

		long when = System.currentTimeMillis();

		notification = new Notification(android.R.drawable.stat_sys_download, tickerText, when);

		contentTitle = context.getString(R.string.download_update);

		Intent intent = new Intent();
		pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

		notification.setLatestEventInfo(context, contentTitle, "0% complete", pendingIntent);

		// 通知显示到状态栏
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		notificationManager.notify(notificationId, notification);
	}

	/**
	 * 更新进度条
	 */
	public void updateProgress(int progress) {

		// Example: a progress of 42 shows "42% complete"; no bounds are applied to the value.
		CharSequence contentText = progress + "% complete";

		notification.setLatestEventInfo(context, contentTitle, contentText, pendingIntent);

		notificationManager.notify(notificationId, notification);
	}

	public void cancelNotification() {

		notificationManager.cancel(notificationId);

		service.stopSelf();
	}
}
