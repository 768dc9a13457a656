/*
 * A grab-bag of app-wide helpers, built around one instance holding a Context, two
 * SharedPreferences stores ("profile" and "cache") and the ActivityManager, plus static utilities
 * that need no instance. Dialog helpers funnel through buildDialog, which reads labels and flags
 * from a ShareData. Sharing helpers build a WXMediaMessage and a request object and hand it to the
 * Weixin SDK. Other helpers cover network checks, toasts, clipboard, serialized-object files and
 * running-task queries. Methods that cast context to Activity or show dialogs need the instance to
 * be built with an Activity.
 */
package com.pelridex.myaura.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.base.ResultCallback;
import com.pelridex.myaura.base.SnsAuthLauncher;
import com.pelridex.myaura.bean.Image;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Setting;
import com.pelridex.myaura.bean.Version;
import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.config.SnsSettings;
import com.pelridex.myaura.view.URLSpanNoUnderline;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;
import org.holoeverywhere.app.AlertDialog;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppHelper {

	/**
	 * Preferred-APN content URI, queried by isWapNetwork.
	 */
	public static Uri preferApnUri = Uri.parse("content://telephony/carriers/preferapn");
	/**
	 * Static, so every AppHelper instance and caller shares the same map.
	 */
	public static Map<Integer, Drawable> drawableCache = new HashMap<Integer, Drawable>();
	private String packageName = "com.pelridex.myaura";

	/**
	 * Replaced with a new launcher on each authorize or showErrorDialog call.
	 */
	SnsAuthLauncher snsAuthLauncher;
	private ActivityManager activityManager;
	private SharedPreferences profilePrefs, cachePrefs;
	/**
	 * Dialog and login methods cast this to Activity, so those calls fail if an application
	 * context was passed in.
	 */
	Context context;

	public AppHelper(Context ctx) {
		context = ctx;
		profilePrefs = context.getSharedPreferences("profile", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
		cachePrefs = context.getSharedPreferences("cache", Context.MODE_PRIVATE);
		// Restores the saved SNS authorization string into the app-wide session token, which
		// isAuthorizedSns later searches.
		String authorizedSns = getProfileString("AuthorizedSns");
		if (authorizedSns != null) {
			MyAuraApplication.setSessionToken(authorizedSns);
		}
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	/**
	 * Sizes a ListView to show all rows at once by measuring each adapter view unconstrained and
	 * adding the dividers between rows. For example, 3 rows of 40px with 1px dividers give 40*3 +
	 * 1*2 = 122.
	 */
	public static void fixListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0, n = listAdapter.getCount(); i < n; i++) {
				View listItem = listAdapter.getView(i, null, listView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
			listView.setLayoutParams(params);
			listView.requestLayout();
		}
	}

	/**
	 * The cast requires the TextView to hold Spannable text. Each URLSpan is swapped for a
	 * URLSpanNoUnderline over the same start and end, and setText makes the view redraw with the
	 * new spans.
	 */
	public static void replaceUrlSpans(TextView widget) {
		Spannable s = (Spannable) widget.getText();
		URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
		for (URLSpan span : spans) {
			int start = s.getSpanStart(span);
			int end = s.getSpanEnd(span);
			s.removeSpan(span);
			span = new URLSpanNoUnderline(span.getURL());
			s.setSpan(span, start, end, 0);
		}
		widget.setText(s);
	}

	/**
	 * Hours are whole clock hours from 0 to 23. A duration of 0 is never quiet and 24 is always
	 * quiet.
	 */
	public static boolean isInQuietHours(Setting setting) {
		int h = new Date().getHours();
		int fromH = setting.getNoDisturbStartTime();
		int continueH = setting.getNoDisturbContinueHours();
		boolean quiet = false;
		if (continueH == 0) {
			// never quiet
		} else if (continueH == 24) {
			// always quiet
			quiet = true;
		} else {
			// The modulo folds windows that pass midnight. From 22 for 9 hours gives toH 7, so
			// 23:00 and 06:00 are quiet but 07:00 is not.
			int toH = (fromH + continueH) % 24;
			if (fromH < toH) {
				// e.g. from 5 to 19
				quiet = (h >= fromH && h < toH);
			} else {
				// e.g. from 22 to 7, wrapping past midnight
				quiet = (h >= fromH) || (h < toH);
			}
		}
		return quiet;
	}

	/**
	 * Plain substring test on the session token. With token "alpha,beta", "beta" matches, and so
	 * does "et".
	 */
	public static boolean isAuthorizedSns(String snsName) {
		return (MyAuraApplication.getSessionToken() == null ? false : MyAuraApplication.getSessionToken().contains(snsName));
	}

	/**
	 * 显示字符串长的文本提示信息
	 */
	public static void showToast(String msg) {
		Toast.makeText(MyAuraApplication.appContext, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Counts each char as one, plus one more when it does not survive a round trip through byte,
	 * as ASCII does. "ab中" gives 3 + 1 = 4. Null or empty gives 0.
	 */
	public static int getByteLength(String s) {
		int result = 0;
		if (s == null || "".equals(s)) {
			return result;
		}

		result = s.length();
		char[] chars = s.toCharArray();

		int cnt = 0;
		for (int i = 0; i < chars.length; i++) {
			// Narrowing to byte keeps the low 8 bits with sign, and widening back sign-extends, so
			// only some values come back unchanged.
			if ((char) (byte) chars[i] != chars[i]) {
				cnt++;
			}
		}
		result = result + cnt;
		return result;
	}

	/**
	 * Sniffs the header rather than the extension. Returns false when the file cannot be opened.
	 */
	public static boolean isGifFile(String sfileName) {
		try {
			FileInputStream fin = new FileInputStream(sfileName);
			String strFileContent = "";
			// A file shorter than 6 bytes makes read return -1, which is appended as a char and
			// cannot match the prefix.
			for (int i = 0; i < 6; i++) {
				try {
					strFileContent += (char) fin.read();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			// Upper-casing also accepts a lower-case "gif" header.
			boolean isGif = strFileContent.toUpperCase().startsWith("GIF");
			try {
				fin.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isGif) {
				return true;
			}
		} catch (FileNotFoundException ne) {
			ne.printStackTrace();
		}
		return false;
	}

	/**
	 * Appends the current millis to make a unique transaction string, so "img" becomes something
	 * like "img1400000000123". Null yields only the millis.
	 */
	private static String withTimestamp(String s) {
		return s == null ? String.valueOf(System.currentTimeMillis()) : (s + System.currentTimeMillis());
	}

	/**
	 * The ShareData fields are reused as dialog settings. title is the title. content is shown
	 * only when no custom view is set. url labels the positive button and imageUrl the negative
	 * one. showLink decides whether back or an outside tap can cancel. show creates and displays
	 * the dialog in one step.
	 */
	public final Dialog buildDialog(final ShareData dialog) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, 2);
		builder.setTitle(dialog.title);
		if (dialog.view == null && dialog.content != null) {
			builder.setMessage(dialog.content);
		}
		// The negative button exists only when showImage is set, which createDialog maps from
		// showCancel.
		builder.setPositiveButton(dialog.url, new ConfirmTrueListener(this, dialog));
		if (dialog.showImage) {
			builder.setNegativeButton(dialog.imageUrl, new ConfirmFalseListener(this, dialog));
		}
		if (dialog.view != null) {
			builder.setView(dialog.view);
		}
		builder.setCancelable(dialog.showLink);
		return builder.show();
	}

	public final Dialog createConfirmDialog(String title, String msg, ResultCallback listener) {
		return this.createDialog(title, msg, true, listener);
	}

	/**
	 * Fills a ShareData with OK and cancel labels from resources, and the callback goes to the
	 * button listeners.
	 */
	public final Dialog createDialog(String title, String msg, boolean showCancel, ResultCallback listener) {
		ShareData dialog = new ShareData();
		dialog.title = title;
		dialog.content = msg;
		dialog.callback = listener;
		dialog.showImage = showCancel;
		dialog.imageUrl = this.getStringRes(R.string.share_cancel);
		dialog.url = this.getStringRes(R.string.share_ok);
		return this.buildDialog(dialog);
	}

	/**
	 * Loads the bundled raw notification sound on the notification stream and prepares it
	 * synchronously.
	 */
	public final MediaPlayer createNotificationPlayer(Context context) {
		MediaPlayer mp = new MediaPlayer();
		mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
		mp.setOnCompletionListener(new SeekToStartListener(this));
		Uri uri = Uri.parse("android.resource://com.pelridex.myaura/raw/notification");
		try {
			mp.setDataSource(context, uri);
			mp.prepare();
		} catch (Exception e) {
			// Any setup failure returns null, so callers must check before playing.
			mp = null;
		}
		return mp;
	}

	/**
	 * Below 1000 the count is printed whole with the single unit. Otherwise it is shown in
	 * thousands.
	 */
	public final String formatCount(int count) {
		if (count < 1000) {
			return count + " " + context.getString(R.string.recommend_unit_one);
		} else {
			// Multiplying by 1.0 forces floating division. 1500 becomes 1.5.
			double num = (double) (count * 1.0) / 1000;
			NumberFormat numberFormat;
			// Under a million the value keeps one decimal, so 1500 shows "1.5". From a million up
			// it shows no decimals, so 1234567 gives 1234.567 and prints "1235".
			if (num < 1000) {
				numberFormat = new DecimalFormat("0.0");
			} else {
				numberFormat = new DecimalFormat("0");
				numberFormat.setMaximumFractionDigits(0);
				numberFormat.setMinimumFractionDigits(0);
			}
			return numberFormat.format(num) + " " + context.getString(R.string.recommend_unit_thousand);
		}
	}

	public final String getProfileString(String key) {
		return this.profilePrefs.getString(key, null);
	}

	/**
	 * Returns an empty string when nowTime is null. Otherwise the difference gmtDateTime minus
	 * nowTime is cut down to whole minutes, then hours, then days.
	 */
	public final String formatTimeAgo(Date gmtDateTime, Date nowTime) {
		String timeAgo = "";
		if (nowTime == null) {
			return timeAgo;
		}

		// Integer division truncates at each step. 3000 minutes gives 50 hours, then 2 days. Zero
		// or negative differences read as "just now".
		long diffTime = gmtDateTime.getTime() - nowTime.getTime();
		diffTime = diffTime / 1000 / 60;

		if (diffTime <= 0) {
			timeAgo = context.getString(R.string.share_justnow);
		} else if (diffTime < 60) {
			// diff in minutes
			timeAgo = diffTime + " " + context.getString(R.string.share_minutes);
		} else {
			diffTime = diffTime / 60;
			if (diffTime < 24) {
				// diff in hours
				timeAgo = diffTime + " " + context.getString(R.string.share_hours);
			} else {
				// diff in days
				diffTime = diffTime / 24;
				timeAgo = diffTime + " " + context.getString(R.string.share_days);
			}
		}

		return timeAgo;
	}

	/**
	 * Fetching the store again with MODE_MULTI_PROCESS makes Android reload it from disk, picking
	 * up writes from other processes.
	 */
	public final void reloadProfilePrefs() {
		this.profilePrefs = context.getSharedPreferences("profile", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
	}

	@SuppressWarnings("deprecation")
	public final void handleResponseError(JsonResponse response) {
		// Without a transport error, the server code picks the message. Several codes map to fixed
		// resource IDs, and any unlisted code falls to the generic branch.
		if (!response.hasError()) {
			switch (response.getCode()) {
				case 3: {
					// Code 3 expects the data to be a JSONObject with a "source" field. That value
					// becomes the sns passed to the error dialog.
					String sns = ((JSONObject) response.getData()).optString("source");
					showErrorDialog(sns, context.getString(R.string.err_user_backlist));
					break;
				}
				case 80:
					showToast(context.getString(R.string.error_msg_generic) + "(error code:" + response.getCode() + ")");
					break;
				case 110:
				case 130:
					showToast(context.getString(R.string.err_phone_exist));
					break;
				case 120:
					showToast(context.getString(2131558832));
					break;
				case 500: {
					try {
						// For code 500 the message itself is JSON carrying localized texts.
						// Locale.CHINA matches only zh_CN exactly, so other Chinese locales get
						// "errMsg".
						JSONObject obj = new JSONObject(response.getMessage());
						if (Locale.CHINA.equals(Locale.getDefault())) {
							showToast(obj.optString("errMsg_zh_CN"));
						} else {
							showToast(obj.optString("errMsg"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
				case 5002:
					showToast(context.getString(2131559002));
					break;
				case 5003:
					showToast(context.getString(2131558934));
					break;
				case 5101:
					showToast(context.getString(2131559001));
					break;
				case 5102:
					showToast(context.getString(2131558956));
					break;
				case 5103:
					showToast(context.getString(2131558968));
					break;
				default: {
					if (ServerConfig.isProductMode()) {
						Toast.makeText(context, context.getString(R.string.error_msg_generic) + " (" + response.getCode() + ")",
								Toast.LENGTH_SHORT).show();
					} else {
						showToast(context.getString(R.string.share_sever_error) + ":" + response.getCode());
					}
					break;
				}
			}
		} else if (ServerConfig.isProductMode()) {
			// With a transport error, product mode shows only the generic text. Otherwise the
			// toast depends on the exception type, and a Throwable that is not an Exception shows
			// nothing.
			Toast.makeText(context, R.string.error_msg_generic, Toast.LENGTH_SHORT).show();
		} else {
			Throwable ex = response.getError();
			if (ex instanceof SocketException) {
				Toast.makeText(context, R.string.error_msg_generic, Toast.LENGTH_SHORT).show();
			} else if (ex instanceof ConnectTimeoutException) {
				Toast.makeText(context, R.string.error_msg_tiemout, Toast.LENGTH_SHORT).show();
			} else if (ex instanceof JSONException) {
				Toast.makeText(context, R.string.error_msg_parser, Toast.LENGTH_SHORT).show();
			} else if (ex instanceof Exception) {
				Toast.makeText(context, R.string.error_msg_generic, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@SuppressWarnings("deprecation")
	public final void checkForUpdate(final Version version, final Activity activity, boolean canIgnore, final boolean threadOrCode) {
		// A server version marked "ignore" is skipped unless canIgnore is set.
		if (!canIgnore && version.getType() != null && "ignore".equals(version.getType().trim())) {
			return;
		}

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			String appVersion = String.valueOf(packageInfo.versionName);
			String currentVersion = version.getVersion();
			// Any difference in version name, ignoring case, triggers the prompt. It is not a
			// newer-than check.
			if (!appVersion.equalsIgnoreCase(currentVersion)) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(context, 2);
				dialog.setTitle(context.getString(R.string.update_title));
				dialog.setMessage(version.getRemark());
				dialog.setPositiveButton(R.string.update_ok, new DownloadClickListener(this, version, threadOrCode, activity));
				// When threadOrCode is true the dialog cannot be dismissed by back. Its negative
				// button goes to FinishActivityListener with the activity, instead of a plain
				// cancel.
				if (threadOrCode) {
					dialog.setCancelable(false);
					dialog.setNegativeButton(R.string.update_later, new FinishActivityListener(this, activity));
				} else {
					dialog.setNegativeButton(R.string.update_cancel, new CancelDismissListener(this));
				}

				// Exceptions from show are swallowed, so this method never throws from here.
				try {
					dialog.show();
				} catch (Exception e) {
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shares a local image file. The bitmap is decoded in full to build a thumbnail and is
	 * recycled once the scaled copy exists.
	 */
	public final void shareImageToWeixin(File imageFile) {
		com.tencent.mm.sdk.openapi.b api = com.tencent.mm.sdk.openapi.e.a(context, "YOUR_WEIXIN_APP_ID");
		api.a("YOUR_WEIXIN_APP_ID");
		WXMediaMessage msg = new WXMediaMessage();
		WXImageObject imgObj = new WXImageObject();
		imgObj.setImagePath(imageFile.getAbsolutePath());
		msg.mediaObject = imgObj;

		Bitmap bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
		// Scales the longest side to 150px. 600x400 gives a ratio of 0.25 and a 150x100 thumbnail.
		int size = bmp.getHeight() > bmp.getWidth() ? bmp.getHeight() : bmp.getWidth();
		double scaleRation = 150.0 / size;
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * scaleRation),
				(int) (bmp.getHeight() * scaleRation), true);
		bmp.recycle();
		msg.thumbData = ImageUtils.toPngBytes(thumbBmp);
		com.tencent.mm.sdk.openapi.d req = new com.tencent.mm.sdk.openapi.d();
		// The request's a field gets a unique string such as "img" plus the current millis.
		req.a = withTimestamp("img");
		req.b = msg;
		req.c_3 = 0;
		if (api.a() > 553779201) {
			req.c_3 = 1;
		}
		api.a(req);
	}

	/**
	 * Without an image or its big URL, only the title goes out as text. Otherwise a webpage link
	 * is sent. The thumbnail comes from the disc cache entry for the small URL and is left out if
	 * that file is not cached.
	 */
	public final void shareToWeixin(String title, Image image, String url) {
		com.tencent.mm.sdk.openapi.b api = com.tencent.mm.sdk.openapi.e.a(context, "YOUR_WEIXIN_APP_ID");
		api.a("YOUR_WEIXIN_APP_ID");
		WXMediaMessage msg = new WXMediaMessage();

		String shareType;
		com.tencent.mm.sdk.openapi.g mediaObject;
		if (image == null || image.getBigUrl() == null) {
			WXTextObject textObj = new WXTextObject();
			mediaObject = textObj;
			textObj.text = title;
			shareType = ("text");
		} else {
			WXWebpageObject webObj = new WXWebpageObject();
			mediaObject = webObj;
			webObj.webpageUrl = url;
			shareType = ("webpage");

			File file = MyAuraApplication.getImageLoader().getDiscCache().get(image.getSmallUrl());
			if (file != null && file.exists()) {
				Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
				int size = bmp.getHeight() > bmp.getWidth() ? bmp.getHeight() : bmp.getWidth();
				double scaleRation = 150.0 / size;
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, (int) (bmp.getWidth() * scaleRation),
						(int) (bmp.getHeight() * scaleRation), true);
				bmp.recycle();
				msg.thumbData = ImageUtils.toPngBytes(thumbBmp);
			}
		}
		msg.mediaObject = mediaObject;
		msg.title = title;
		msg.description = title;
		com.tencent.mm.sdk.openapi.d req = new com.tencent.mm.sdk.openapi.d();
		// The transaction prefix is "text" or "webpage", matching the media object chosen above.
		req.a = withTimestamp(shareType);
		req.b = msg;
		req.c_3 = 0;
		if (api.a() > 553779201) {
			req.c_3 = 1;
		}
		api.a(req);
	}
	
	/**
	 * Returns at once. The write happens on a new thread started for each call.
	 */
	public final void saveObjectInBackground(String filename, Object object) {
		Thread copy = new ObjectSaveThread(this, object, filename);
		copy.start();
	}
	
	/**
	 * commit writes synchronously, so the value is on disk before this returns.
	 */
	public final void saveProfileString(String key, String value) {
		SharedPreferences.Editor editor = this.profilePrefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Starts the login of the given social network, as the error dialog's OK button does.
	 */
	public final void authorize(String sns) {
		// The cast requires context to be an Activity.
		snsAuthLauncher = new SnsAuthLauncher((Activity) context, null);
		snsAuthLauncher.login(sns);
	}

	public final String getStringRes(int id) {
		return this.context.getString(id);
	}

	/**
	 * The OK button's listener receives the sns value. Cancel goes to a DismissListener.
	 */
	public final void showErrorDialog(String sns, String msg) {
		snsAuthLauncher = new SnsAuthLauncher((Activity) context, null);
		AlertDialog.Builder dialog = new AlertDialog.Builder(context, 2);
		dialog.setTitle(R.string.share_title_servererror);
		dialog.setMessage(msg);

		dialog.setPositiveButton(R.string.share_ok, new SnsLoginListener(this, sns));

		dialog.setNegativeButton(R.string.share_cancel, new DismissListener(this));

		dialog.show();
	}

	/**
	 * Compares the package of the top activity in the most recent task with this app's package. An
	 * empty task list counts as background.
	 */
	public final boolean isAppInForeground() {
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
		if (taskList.size() > 0 && this.context.getPackageName().equals(taskList.get(0).topActivity.getPackageName())) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the first activity of the most recent task, or null when there is none.
	 */
	public final String getBaseActivityName() {
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
		if (taskList.size() > 0) {
			return taskList.get(0).baseActivity.getClassName();
		}
		return null;
	}

	public final void showToastRes(int id) {
		Toast.makeText(MyAuraApplication.appContext, getStringRes(id), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Same as saveProfileString but writes to the "cache" store.
	 */
	public final void saveCacheString(String key, String value) {
		SharedPreferences.Editor editor = this.cachePrefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public final String getTopActivityName() {
		List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
		if (taskList.size() > 0) {
			return taskList.get(0).topActivity.getClassName();
		}
		return null;
	}

	/**
	 * Exceptions from deleteFile are dropped, and its boolean result is ignored.
	 */
	public final void deleteFileQuietly(String name) {
		try {
			this.context.deleteFile(name);
		} catch (Exception e) {
		}
	}

	/**
	 * Reads one Java-serialized object from app-private storage. It returns null on any failure,
	 * such as a missing file or an unknown class.
	 */
	public final Object readObjectFromFile(String filename) {
		Object object = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = this.context.openFileInput(filename);
			ois = new ObjectInputStream(fis);
			object = ois.readObject();
			ois.close();
		} catch (Exception e) {
			Log.d("ex", e.getMessage(), e);
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (Exception e2) {
				}
			}
		}
		return object;
	}

	public final void showNetworkError() {
		if (ServerConfig.isProductMode()) {
			Toast.makeText(context, R.string.error_msg_generic, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, R.string.err_network, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Maps a few TelephonyManager network types to fixed labels. Every other type returns
	 * "unknown".
	 */
	public final String getNetworkTypeName() {
		int networkType = ((TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
		String networkTypeName = "unknown";
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_EVDO_A: // UIM
			networkTypeName = "UIM";
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT: // TDSIM
			networkTypeName = "TDSIM";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA: // UIM
			networkTypeName = "UIM";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS: // USIM
			networkTypeName = "USIM";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS: // SIM
			networkTypeName = "SIM";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE: // SIM
			networkTypeName = "SIM";
			break;
		}
		return networkTypeName;
	}

	/**
	 * linkUrl is passed as showErrorDialog's sns argument, so the OK button's listener receives
	 * it.
	 */
	public final void showMessageDialog(String linkUrl) {
		String msg = context.getString(R.string.err_share_failed);
		showErrorDialog(linkUrl, msg);
	}
	
	/**
	 * The ContextThemeWrapper gives the list dialog its theme. The tapped item's listener is also
	 * given linkUrl.
	 */
	public final void showItemsDialog(String linkUrl) {
		Context contextThemeWrapper = new ContextThemeWrapper(context, R.style.HoloThemeLightDialog);
		AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
		builder.setTitle(context.getString(R.string.invite_title)); 
		builder.setItems(R.array.share_types, new InviteChoiceListener(this, linkUrl));
		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Only an available mobile connection can count as WAP. Any exception during the checks yields
	 * false.
	 */
	public final boolean isWapNetwork() {
		boolean wapNetwork = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo == null || !networkInfo.isAvailable() || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
				return false;
			}
			// First checks the preferred APN's "user" column for a "ctwap" prefix. If that does
			// not match, it falls back to the network's extra info.
			Cursor cursor = context.getContentResolver().query(AppHelper.preferApnUri, null, null, null, null);
			if (cursor != null && cursor.moveToNext()) {
				String user = cursor.getString(cursor.getColumnIndex("user"));
				cursor.close();
				if (!TextUtils.isEmpty(user) && user.startsWith("ctwap")) {
					return true;
				}
			}
			// The APN name is lower-cased and matched against the four fixed WAP names.
			String apn = networkInfo.getExtraInfo();
			if (apn != null) {
				apn = apn.toLowerCase();
				if (apn.equals("cmwap") || apn.equals("3gwap")
						|| apn.equals("uniwap") || apn.equals("ctwap")) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wapNetwork;
	}
	
	public final String getCacheString(String key) {
		return this.cachePrefs.getString(key, null);
	}
	
	/**
	 * Clears every key in both stores, including the saved AuthorizedSns. It does not reset the
	 * session token set in the constructor.
	 */
	public final void clearPreferences() {
		SharedPreferences.Editor editor = this.profilePrefs.edit();
		editor.clear();
		editor.commit();

		editor = this.cachePrefs.edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * The pattern comes from SnsSettings.backoffDelays. A repeat index of -1 plays it once.
	 */
	public final void vibrate2() {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(SnsSettings.backoffDelays, -1);
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint({"NewApi", "ServiceCast"})
	public final void copyToClipboard(String text) {
		// Before Honeycomb only the android.text ClipboardManager exists. Later versions use
		// ClipData on the android.content one.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(text);
			Toast.makeText(context, this.getStringRes(R.string.tip_copied), 1000).show();
		} else {
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clipData = ClipData.newPlainText("text label", text);
			cmb.setPrimaryClip(clipData);
			Toast.makeText(context, this.getStringRes(R.string.tip_copied), 1000).show();
		}
	}
	
	// Opens the file in whichever installed app views images
	public final void openFile(File file) {
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. startActivity throws
		// if no app handles images.
		android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "image/*");
		intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * Returns a new array with a fresh ByteLengthFilter bound to this helper on each call.
	 */
	public final InputFilter[] getInputFilters() {
		return new InputFilter[] { new ByteLengthFilter(this) };
	}
	
	public final boolean isWifiConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// The type name must be exactly "WIFI" and connected. The first match returns
					// true.
					if ((info[i].getTypeName().equals("WIFI")) && (info[i].isConnected())) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
