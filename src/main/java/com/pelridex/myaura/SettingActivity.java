/*
 * Edits the user's app settings. onCreate loads each value from MyAuraApplication.settings into
 * spinners, check boxes and the quiet-time seek bars, and saveSettings writes them all back and
 * starts SettingSaveTask. Spinner changes come back through onItemSelected, which mirrors the
 * chosen label into a text view and logs it. Rows routed to ItemOnClick open their spinner or the
 * logout confirmation. The quiet-time dialog is built lazily in showTimeRangeDialog around
 * dialogView, which onCreate inflates and whose seek bars are the same ones saveSettings reads.
 */
package com.pelridex.myaura;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.service.AuraLocationService;
import com.pelridex.myaura.service.PushNotificationService;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.ShareData;

import java.io.File;
import java.util.Locale;

public class SettingActivity extends BaseActivity implements
		AdapterView.OnItemSelectedListener {
	// get view and define data
	private Spinner privacySpinner; // 隐私
	private TextView privacyText;

	private Spinner qualitySpinner; // 图片上传质量
	private TextView qualityText;

	private CheckBox notificationCheck; // 消息通知
	private CheckBox pushCheck;//notification vibration+ring tone
	private CheckBox messageCheck;//show notification message
	private CheckBox locationCheck; // 位置感应

	View rangeRow; // 感应范围
	private View detailRow, quietRow;
	private Spinner nearbySpinner;
	private TextView nearbyText;
	TextView timeRangeText;

	private CheckBox quietCheck; // 静默时间
	View quietDetailRow;

	SeekBar startHourSeek;
	SeekBar endHourSeek;
	LoadingOverlay loader;
	
	String userId;

	private View dialogView;
	private Dialog dialog;

	/**
	 * Pads single-digit hours: 7 gives "07:00" and 15 gives "15:00".
	 */
	static String formatHour(int hour) {
		if (hour < 10) {
			return "0" + hour + ":00";
		} else {
			return "" + hour + ":00";
		}
	}

	/**
	 * A length of 0 or 24 replaces the XXX placeholder with the fixed off or always text. Any
	 * other length prints the start and end hours, with the end wrapped mod 24. Example: start 22
	 * with length 4 gives an end of 26 % 24 = 2. That prints "22:00-02:00 " plus the pm label
	 * outside Chinese locales, or the am label + "22:00-" + the pm label + "02:00" in Chinese
	 * ones.
	 */
	protected final String formatTimeRange(int startHour, int length) {
		if (length == 0) {
			return getString(R.string.label_quiet_time_msg).replace("XXX",
					getString(R.string.label_quiet_time_off));
		} else if (length == 24) {
			return getString(R.string.label_quiet_time_msg).replace("XXX",
					getString(R.string.label_quiet_time_always));
		} else {
			String startTime = formatHour(startHour);
			String endTime = formatHour((startHour + length) % 24);
			String amMsg = getString(R.string.label_am);
			String pmMsg = getString(R.string.label_pm);
			String timeRange;
			// In Chinese locales the am label always leads, and the pm label is put before the end
			// only when start plus length passes 23. Other locales append pm to the end in that
			// case and am otherwise.
			if (Locale.getDefault().toString().startsWith("zh")) {
				timeRange = amMsg + startTime + "-";
				if (startHour + length > 23) {
					timeRange += pmMsg + endTime;
				} else {
					timeRange += endTime;
				}
			} else {
				timeRange = startTime + "-";
				if (startHour + length > 23) {
					timeRange += endTime + " " + pmMsg;
				} else {
					timeRange += endTime + " " + amMsg;
				}
			}
			return timeRange;
		}
	}

	/**
	 * Copies every control's state into the shared settings object, then sends it. Spinner values
	 * are stored as positions, so the order of each string array fixes what each stored index
	 * means.
	 */
	protected final void saveSettings() {
		MyAuraApplication.settings.setPrivacyLocation(privacySpinner.getSelectedItemPosition()); // 隐私
		MyAuraApplication.settings.setOpenNotification(notificationCheck.isChecked()); // 消息通知
		MyAuraApplication.settings.setNotifyFavorite(nearbySpinner.getSelectedItemPosition()); // 感应范围
		MyAuraApplication.settings.setImageQuality(qualitySpinner.getSelectedItemPosition()); // 上传图片尺寸

		MyAuraApplication.settings.setNotifyYuanfen(locationCheck.isChecked()); // 位置感应
		MyAuraApplication.settings.setOpenVirateNotification(pushCheck.isChecked());//Vibration+Ring
		MyAuraApplication.settings.setOpenVoiceNotification(messageCheck.isChecked());//Show Message
		// These read the dialog's seek bars, which hold the stored values even if the dialog was
		// never shown, because onCreate sets their progress.
		MyAuraApplication.settings.setNoDisturbStartTime(startHourSeek.getProgress()); // 静默开始时间
		MyAuraApplication.settings.setNoDisturbContinueHours(endHourSeek.getProgress()); // 静默时长
		// The quiet-time check box is stored through setAutoImageQuality, the same flag onCreate
		// reads back with isAutoImageQuality.
		MyAuraApplication.settings.setAutoImageQuality(quietCheck.isChecked()); // 静默

		// Cancelling before starting leaves only the newest save task tracked.
		lifecycleTracker.cancelRunning();
		AsyncTask<Void, Void, JsonResponse> task = new SettingSaveTask(this); 
		task.execute();
		lifecycleTracker.addTask(task);
	}

	/**
	 * Each spinner row forwards its click, so tapping anywhere on the row opens that row's
	 * dropdown.
	 */
	public void ItemOnClick(View view) {
		switch (view.getId()) {
		case R.id.rl_setting_title_privacy:
			privacySpinner.performClick();
			break;

		case R.id.rl_setting_title_sensor:
			nearbySpinner.performClick();
			break;

		case R.id.rl_setting_title_image_upload_quality:
			qualitySpinner.performClick();
			break;
		// Only asks for confirmation here; what follows is left to SettingCallback.
		case R.id.rl_setting_title_logut:
			getSessionManager().createConfirmDialog(getString(R.string.button_continue), getString(R.string.logout_confirmation),
					new SettingCallback(this));
		default:
			break;
		}
	}

	/**
	 * The first call builds the dialog through the session manager around dialogView, with
	 * SettingSeekPreviewListener as its callback. Later calls show the cached instance, so the
	 * seek bar positions persist between openings.
	 */
	protected final void showTimeRangeDialog() {
		if (dialog != null) {
			dialog.show();
		} else {
			ShareData data = new ShareData();
			data.view = dialogView;
			data.url = getString(R.string.label_submit); // clicked
			data.imageUrl = getString(R.string.button_cancel); // canceled
			data.callback = new SettingSeekPreviewListener(this);
			dialog = getSessionManager().buildDialog(data);
		}
	}

	// 注销登录
	protected final void logout2() {
		// Finishes this screen, then unbinds push and stops both services before any stored data
		// is cleared.
		finish();

		MyAuraApplication.unbindPushService();
		stopService(new Intent(this, AuraLocationService.class));
		stopService(new Intent(this, PushNotificationService.class));

		getSessionManager().clearPreferences();

		// Path of the app database file under the app's data directory; it is passed along with
		// each directory to the deletions below.
		String dbPath = getFilesDir().getParent() + File.separator + "databases"
				+ File.separator + "aura";

		// The database is closed and the session token emptied before the files and cache
		// directories are emptied.
		MyAuraApplication.database.close2();
		MyAuraApplication.setSessionToken("");

		ImageUtils.deleteFilesExcept(getFilesDir().getAbsolutePath(), dbPath);
		ImageUtils.deleteFilesExcept(getCacheDir().getAbsolutePath(), dbPath);

		// logout here
		Intent mainIntent = new Intent(this, MainActivity.class);
		// CLEAR_TOP removes any activities above an existing MainActivity in the task, and the
		// "logout" action marks the intent for it.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainIntent.setAction("logout");

		// The sync manager instance is created before getInstance is used, as the webkit cookie
		// API requires, and the session cookie is removed.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();

		startActivity(mainIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// init header bar
		TextView headerLabel = (TextView) findViewById(R.id.textview_header_title);
		headerLabel.setText(R.string.label_setting);

		ImageButton btnLeft = (ImageButton) findViewById(R.id.btn_left_bar);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(new SettingFinishListener(this));

		Button btnRight = (Button) findViewById(R.id.btn_submit);
		btnRight.setText(R.string.label_save);
		btnRight.setVisibility(View.VISIBLE);
		btnRight.setOnClickListener(new SettingClickListener(this));

		// init loader
		loader = new LoadingOverlay(this);

		// init privacy
		String[] privacyItems = getResources().getStringArray(
				R.array.privacy_items);
		privacySpinner = (Spinner) findViewById(R.id.spinner_setting_privacy_option);
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, privacyItems);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		privacySpinner.setAdapter(spinnerAdapter);
		privacySpinner.setOnItemSelectedListener(this);
		privacyText = (TextView) findViewById(R.id.textview_setting_privacy_selection);
		// The text view is filled through onItemSelected, which may run during this call.
		privacySpinner.setSelection(MyAuraApplication.settings.getPrivacyLocationIndex());

		// init quality
		String[] qualityItems = getResources().getStringArray(
				R.array.quality_items);
		qualitySpinner = (Spinner) findViewById(R.id.spinner_setting_quality_option);
		spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, qualityItems);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		qualitySpinner.setAdapter(spinnerAdapter);
		qualitySpinner.setSelection(MyAuraApplication.settings.getImageQualityLevel());
		qualitySpinner.setOnItemSelectedListener(this);

		qualityText = (TextView) findViewById(R.id.textview_setting_quality_selection);

		// init notification
		quietDetailRow = findViewById(R.id.rl_setting_title_image_upload_quality);

		String[] nearbyItems = getResources().getStringArray(
				R.array.nearby_items);
		nearbySpinner = (Spinner) findViewById(R.id.spinner_setting_sensor_option);
		spinnerAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, nearbyItems);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		nearbySpinner.setAdapter(spinnerAdapter);
		nearbySpinner.setSelection(MyAuraApplication.settings.getNotifyFavoriteIndex());
		nearbySpinner.setOnItemSelectedListener(this);

		nearbyText = (TextView) findViewById(R.id.textview_setting_sensor_selection);

		notificationCheck = (CheckBox) findViewById(R.id.cb_setting_notification);
		notificationCheck.setChecked(MyAuraApplication.settings.isOpenNotification());

		rangeRow = findViewById(R.id.rl_setting_sensor);
		detailRow = findViewById(R.id.rl_setting_sensor_option);

		locationCheck = (CheckBox) findViewById(R.id.cb_setting_location_sensor);
		locationCheck.setChecked(MyAuraApplication.settings.isNotifyYuanfenEnabled());
		locationCheck
				.setOnCheckedChangeListener(new SettingCheckedChangeListener(this));

		// At startup the range row follows the stored location flag; later toggles go through
		// SettingCheckedChangeListener.
		if (MyAuraApplication.settings.isNotifyYuanfenEnabled()) {
			rangeRow.setVisibility(View.VISIBLE);
		} else {
			rangeRow.setVisibility(View.GONE);
		}

		pushCheck = (CheckBox) findViewById(R.id.cb_setting_push);
		pushCheck.setChecked(MyAuraApplication.settings.isOpenVirateNotification());
		
		messageCheck = (CheckBox) findViewById(R.id.cb_setting_message);
		messageCheck.setChecked(MyAuraApplication.settings.isOpenVoiceNotification());
		
		findViewById(R.id.rl_setting_title_quiet)
				.setOnClickListener(new SettingButtonClickListener(this));

		timeRangeText = (TextView) findViewById(R.id.txt_timerange);
		// Summary on the main screen, formatted the same way as the dialog's own range text.
		timeRangeText.setText(formatTimeRange(
				MyAuraApplication.settings.getNoDisturbStartTime(),
				MyAuraApplication.settings.getNoDisturbContinueHours()));

		// init do not disturb
		quietRow = findViewById(R.id.rl_setting_title_sensor_option);

		quietCheck = (CheckBox) findViewById(R.id.cb_setting_quiet);
		quietCheck.setChecked(MyAuraApplication.settings.isAutoImageQuality());
		quietCheck
				.setOnCheckedChangeListener(new SettingVisibilityListener(this));
		// The detail row is hidden when the quiet flag is on and shown when it is off;
		// SettingVisibilityListener handles later toggles.
		if (MyAuraApplication.settings.isAutoImageQuality()) {
			quietDetailRow.setVisibility(View.GONE);
		} else {
			quietDetailRow.setVisibility(View.VISIBLE);
		}

		// init dialog view
		dialogView = View.inflate(this, R.layout.dialog_setting_timerange, null);
		// init components
		View v = dialogView;
		TextView timeRange = (TextView) v.findViewById(R.id.txt_timerange);
		TextView startLabel = (TextView) v.findViewById(R.id.txt_start);
		TextView endLabel = (TextView) v.findViewById(R.id.txt_end);
		// Kept as fields because saveSettings reads them.
		startHourSeek = (SeekBar) v.findViewById(R.id.seekBar1);
		endHourSeek = (SeekBar) v.findViewById(R.id.seekBar2);

		// init labels
		startHourSeek
				.setOnSeekBarChangeListener(new SettingSeekBarListener(this, startLabel, timeRange));

		// Listeners are attached before setProgress, so restoring a different value already
		// updates the labels. The explicit texts below cover the case where the stored value
		// equals the bar's current progress and no change callback fires.
		endHourSeek
				.setOnSeekBarChangeListener(new SettingSeekBarLabelListener(this, endLabel, timeRange));

		startHourSeek.setProgress(MyAuraApplication.settings.getNoDisturbStartTime());
		endHourSeek.setProgress(MyAuraApplication.settings.getNoDisturbContinueHours());
		startLabel.setText(getString(R.string.label_quiet_time_start)
				+ formatHour(MyAuraApplication.settings.getNoDisturbStartTime()));
		// replaceAll treats "XXX" as a pattern, which matches only those three literal letters.
		endLabel.setText(getString(R.string.label_quiet_time_end).replaceAll(
				"XXX", "" + MyAuraApplication.settings.getNoDisturbContinueHours()));
		timeRange.setText(formatTimeRange(MyAuraApplication.settings.getNoDisturbStartTime(),
				MyAuraApplication.settings.getNoDisturbContinueHours()));
		
		// Logs the current notification flag as the label "true" or "false".
		AnalyticsHelper.trackEventLabel(this, "YuanfenNotification", ""+MyAuraApplication.settings.isOpenNotification());
		
		userId = getPreference("Aura_User_ID");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Dispatches on the spinner's view id. Each case shows the selected label beside its row
		// and logs it under its own event name, and any other view is ignored.
		switch (parent.getId()) {
		case R.id.spinner_setting_sensor_option:
			nearbyText.setText(nearbySpinner.getSelectedItem().toString());
			AnalyticsHelper.trackEventLabel(this, "nearbyfriends", nearbySpinner.getSelectedItem().toString());
			break;

		case R.id.spinner_setting_quality_option:
			qualityText.setText(qualitySpinner.getSelectedItem().toString());
			AnalyticsHelper.trackEventLabel(this, "imageQuality", qualitySpinner.getSelectedItem().toString());
			break;

		case R.id.spinner_setting_privacy_option:
			privacyText.setText(privacySpinner.getSelectedItem().toString());
			AnalyticsHelper.trackEventLabel(this, "locationPrivacy", privacySpinner.getSelectedItem().toString());
			break;

		default:
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
		
	}

}
