/*
 * Runs a shake-triggered search screen that switches between a radar container and a results
 * container and lists stored notifications page by page. While no request is running and the
 * screen was not opened from a notification, an accelerometer listener waits for a shake. A shake
 * calls startRequest, which sets the application-wide yuanfenInProgress flag and start time, marks
 * the push service screen active and launches RequestTask. loadNotifications reads results from
 * MessageStore into the shared notifications list and can return the screen to idle. onResume
 * enforces a three-minute limit from the stored start time, and the in-progress flag, visible
 * screen and notification mode are kept across recreation in the saved-instance bundle.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pelridex.myaura.adapter.NotificationAdapter;
import com.pelridex.myaura.bean.AuraNotification;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.db.MessageStore;
import com.pelridex.myaura.service.ICallback;
import com.pelridex.myaura.service.LocationFinder;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RequestYuanfenActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, AdapterView.OnItemClickListener, RefreshListener {

	private static final int REQUEST_YUANFEN_GET_LOCATION_ACTION = 0;



	/**
	 * Offset and size of the page read from notificationStore. restartSearch sets the offset back
	 * to 0, and a page shorter than pageSize turns off pull-to-load-more.
	 */
	int pageOffset = 0;
	int pageSize = 10;
	private View searchingView;
	private Button startButton;
	private View resultView;
	private Button cancelButton;
	private XListView listView;
	private SensorManager sensorManager=null;
	private Vibrator vibrator=null;
	private NotificationAdapter adapter;
	/**
	 * Backing list shared with NotificationAdapter. onItemClick indexes it by row id, so it must
	 * match what the adapter shows.
	 */
	private List<AuraNotification> notifications = new ArrayList<AuraNotification>();
	private LinearLayout headerLayout;
	TextView statusText;
	ProgressBar progressBar;
	private View emptyView;
	private MessageStore notificationStore;
	/**
	 * True when launched with the isNotification extra. Such a launch never registers the shake
	 * sensor and keeps the empty view hidden.
	 */
	private boolean isNotification;
	private MediaPlayer mediaPlayer;

	Handler handler = new RefreshHandler(this);

	/**
	 * Resource id of the visible container, radarScreen or requestScreen. switchView, onResume,
	 * onKeyDown and restartSearch branch on it, and it is saved across recreation.
	 */
	int currentId;

	/**
	 * Shows the target container and hides the current one, each with its animation when non-null.
	 * Asking for the already visible id does nothing, so a repeated call cannot hide the only
	 * visible screen.
	 */
	private void switchView(int id, Animation inAnim, Animation outAnim) {
		if (id != currentId) {
			findViewById(id).setVisibility(View.VISIBLE);
			if (inAnim != null) {
				findViewById(id).startAnimation(inAnim);
			}
			findViewById(currentId).setVisibility(View.GONE);
			if (outAnim != null) {
				findViewById(currentId).startAnimation(outAnim);
			}
			currentId = id;
		}
	}

	/**
	 * Stops shake detection and the radar animation, then returns to requestScreen. With reset
	 * true the searching view is hidden; with false it is shown and the results are hidden.
	 */
	void resetToIdle(boolean reset, boolean animate) {
		sensorManager.unregisterListener(this);
		listView.setSelection(0);

		loadingAnimation.stop();
		if (reset) {
			searchingView.setVisibility(View.GONE);
		} else {
			showSearching();
		}
 		// Read as (reset && !inProgress) || isNotification. The empty view is hidden after a full
 		// reset with no running request, or in notification mode. Otherwise it is shown, for
 		// example when reset is false outside notification mode.
 		if (reset && !MyAuraApplication.yuanfenInProgress || isNotification) {
 			findViewById(R.id.empty_view).setVisibility(View.GONE);
 		}else{
 			findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
 		}
		sensorManager.unregisterListener(this);
		cancelButton.setVisibility(View.INVISIBLE);
		startButton.setVisibility(View.VISIBLE);
		Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.anim_in_from_left);
		Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.anim_out_to_right);
		if (animate) {
			switchView(R.id.requestScreen, inAnim, outAnim);
		} else {
			switchView(R.id.requestScreen, null, null);
		}
	}

	// load notification/result list
	void loadNotifications(boolean refresh, boolean resetToIdle, boolean playSound) {
		// Pull-to-load stays off unless a page comes back. A null page leaves the list and adapter
		// untouched.
		listView.setPullLoadEnable(false);
		listView.setVisibility(View.VISIBLE);
		List<AuraNotification> loadPage = notificationStore.listYuanfenNotifications(pageOffset, pageSize);
		
		if(loadPage  != null){
			// Warms the image loader with each sender's avatar before rows are bound. Entries
			// without a People object are skipped.
			for (AuraNotification p : loadPage) {
				People user = (People) p.getPeople();
				if(user != null){
					MyAuraApplication.getImageLoader().loadImage(user.getProfile().getAvatarUrl(), null);
				}
			}

			listView.stopRefresh();
			listView.stopLoadMore();
			listView.setRefreshTime(new Date().toLocaleString());

			// With pageSize 10, a page of 7 disables load-more because the store ran out. A full
			// page of 10 keeps it enabled, since more rows may exist.
			if (loadPage.size() < pageSize) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
			// refresh true replaces the list with this page; false appends the page to the rows
			// already shown.
			if (refresh) {
				notifications.clear();
			}
			notifications.addAll(loadPage);
			adapter.setNotifications(notifications);
			adapter.notifyDataSetChanged();

			if (resetToIdle) {
				this.resetToIdle(false, true);
			}
			// The sound plays only while the activity is in the foreground, a request is flagged
			// as running, the caller asked for it and a player was created.
			if(!paused && MyAuraApplication.yuanfenInProgress && playSound && mediaPlayer != null){
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Tells the push service the screen is inactive. Any exception is printed and swallowed, and
	 * nothing happens when getPushService returns null.
	 */
	static void cancelServiceRequest() {
		if (MyAuraApplication.getPushService() != null) {
			try {
				MyAuraApplication.getPushService().setScreenActive(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void showSearching() {
		searchingView.setVisibility(View.VISIBLE);
		resultView.setVisibility(View.GONE);
	}

	/**
	 * The sentinel -999999 means no reading yet, so the first sensor event only stores its value.
	 */
	private float lastAcceleration = -999999;
	private void registerSensor() {
		// No listener is registered while a request is running or in notification mode, so a shake
		// cannot start a second request.
		if (!MyAuraApplication.yuanfenInProgress && !isNotification)
			sensorManager.registerListener(this,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
	}

	boolean allowMale = true;
	boolean allowFemale = true;
	private AnimationDrawable loadingAnimation;
	private ImageView radarImage;
	private boolean paused;



	@Override
	public void onClick(View v) {
		// The cast holds because only the two gender toggles register this listener in onCreate.
		ToggleButton tb = (ToggleButton) v;
		boolean checked = tb.isChecked();

		switch (v.getId()) {
		case R.id.allowMale:
			if (checked) {
				allowMale = true;
			} else {
				// at least one gender has to stay selected
				if (allowFemale) {
					allowMale = false;
				} else {
					// Unchecking the last selected gender shows a toast and re-checks the toggle,
					// so the flag stays true.
					Toast.makeText(this, R.string.bothFalseConflict,Toast.LENGTH_SHORT).show();
					tb.setChecked(true);
				}
			}
			break;
		case R.id.allowFemale:
			if (checked) {
				allowFemale = true;
			} else {
				if (allowMale) {
					allowFemale = false;
				} else {
					Toast.makeText(this, R.string.bothFalseConflict,Toast.LENGTH_SHORT).show();
					tb.setChecked(true);
				}
			}
			break;
		}
	}


	Runnable refreshRunnable = new RefreshTask2(this);
	Runnable timeoutRunnable = new TimeoutTask(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		setContentView(R.layout.request_main);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator=(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		notificationStore = MyAuraApplication.database;
		searchingView = findViewById(R.id.searchingView);

		((TextView)findViewById(R.id.dialog_title)).setText(R.string.request_duixian_count);

		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener2(this));
		radarImage = (ImageView) findViewById(R.id.radarImage);
		radarImage.setBackgroundResource(R.drawable.anim_loading);
		loadingAnimation = (AnimationDrawable) radarImage.getBackground();
		radarImage.setOnClickListener(new RadarClickListener(this));
		// The radar screen is shown first. switchView relies on currentId naming the container
		// that is visible.
		currentId = R.id.radarScreen;
		
		// A null preference becomes all, and m or f checks just one toggle. Any other value leaves
		// both toggles in their layout state. Either way, the flags are then read back from the
		// toggles.
		String requestYuanfenTarget = getSessionManager().getCacheString("request_yuanfen_gender");
		if (requestYuanfenTarget == null)
			requestYuanfenTarget = "all";
		final ToggleButton btnMale = (ToggleButton) findViewById(R.id.allowMale);
		final ToggleButton btnFemale = (ToggleButton) findViewById(R.id.allowFemale);
		
		if("all".equals(requestYuanfenTarget)){
			btnMale.setChecked(true);
			btnFemale.setChecked(true);
		}else if("m".equals(requestYuanfenTarget)){
			btnMale.setChecked(true);
			btnFemale.setChecked(false);
		}else if("f".equals(requestYuanfenTarget)){
			btnMale.setChecked(false);
			btnFemale.setChecked(true);
		}
		allowMale = btnMale.isChecked();
		allowFemale = btnFemale.isChecked();
		
		btnMale.setOnClickListener(this);
		btnFemale.setOnClickListener(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerLayout = (LinearLayout) inflater.inflate(R.layout.list_item_header, null);
		statusText = ((TextView) headerLayout.findViewById(R.id.statusText));
		progressBar = ((ProgressBar) headerLayout.findViewById(R.id.progressBar));
		emptyView = headerLayout.findViewById(R.id.empty_view);
		listView = (XListView) findViewById(R.id.listview);
		// The header is added before setAdapter, which older ListView versions require. Its row
		// arrives in onItemClick with id -1.
		listView.addHeaderView(headerLayout);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		adapter = new NotificationAdapter(this, notifications);
		listView.setRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new ScrollListener(this));		
		resultView = findViewById(R.id.resultView);
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		startButton = (Button) findViewById(R.id.startButton);
		startButton.setOnClickListener(new StartClickListener(this));

		mediaPlayer = getSessionManager().createNotificationPlayer(this);

		try {
			if (MyAuraApplication.getPushService() != null) {
				MyAuraApplication.getPushService().setScreenActive(true);
				// Paired with unregisterCallback and setScreenActive(false) in onDestroy.
				MyAuraApplication.getPushService().registerCallback(serviceCallback);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		isNotification = getIntent().getBooleanExtra("isNotification", false);

		// A notification launch loads a fresh list and lands on requestScreen without animation. A
		// normal launch appends the first page and, if no request is running, starts a location
		// lookup tagged REQUEST_YUANFEN_GET_LOCATION_ACTION.
		if (isNotification) {
			loadNotifications(true, false, false);
			showSearching();
			resetToIdle(false, false);
			emptyView.setVisibility(View.GONE);
		} else {
			loadNotifications(false, false, false);
			if (!MyAuraApplication.yuanfenInProgress){
				new LocationFinder(this, REQUEST_YUANFEN_GET_LOCATION_ACTION).start("REQUEST_YUANFEN_GET_LOCATION_ACTION");
			}
		}
		if (!MyAuraApplication.yuanfenInProgress) {
			// not in progress
			emptyView.setVisibility(View.GONE);
			// Clearing the start time keeps onResume from applying the three-minute limit when no
			// request is running.
			MyAuraApplication.yuanfenStartTime = null;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate and also puts the service into background mode.
		// The pending timeout is removed so it cannot fire after destruction.
		try {
			if (MyAuraApplication.getPushService() != null) {
				MyAuraApplication.getPushService().unregisterCallback(serviceCallback);
				MyAuraApplication.getPushService().setScreenActive(false);
				MyAuraApplication.getPushService().setBackgroundMode(true);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		handler.removeCallbacks(timeoutRunnable);
	}

	@Override
	public void onItemClick(AdapterView<?> l, android.view.View v, int position, long id) {
		// The header row opens the profile editor only when no request is running and the feature
		// is not flagged unavailable.
		if (id == -1) {
			if (!MyAuraApplication.yuanfenInProgress && !MyAuraApplication.yuanfenUnavailable) {
				startActivity(new Intent(this, AuraUserEditActivity.class));
			}
		} else {
			// The row id is used directly as a list index, so adapter ids must equal positions in
			// notifications.
			AuraNotification notif = notifications.get((int) id);
			People people = (People) notif.getPeople();
			Intent intent = new Intent(this, PeopleYuanfenActivity.class);
			intent.putExtra("people", people);
			intent.putExtra("notif", notif);
			this.startActivity(intent);
			// Read state is stored only on the first open, so repeated clicks do not rewrite the
			// store.
			if (!notif.isRead()) {
				notif.setRead(true);
				notificationStore.updateNotificationDeal(notif);
			}
		}
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onLoadMore() {
		// Pull-refresh is disabled in onCreate, so load-more is the only list gesture and
		// onRefresh stays empty.
		new LoadMoreTask2(RequestYuanfenActivity.this).execute();
	}

	/**
	 * Slides back to the radar screen with the cancel button showing and re-arms shake detection
	 * when allowed. Pressing back from results leads here.
	 */
	protected final void startSearching() {
		findViewById(R.id.radarStatus).setVisibility(View.INVISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		startButton.setVisibility(View.INVISIBLE);
		Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.anim_in_from_right);
		Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.anim_out_to_left);
		switchView(R.id.radarScreen, inAnim, outAnim);
		searchingView.setVisibility(View.VISIBLE);
		registerSensor();
		loadingAnimation.start();
	}

	protected final void cancelSearch() {
		resetToIdle(true, true);
	}

	protected final void restartSearch() {
		// Reloads from the first page. On the radar screen, loadNotifications also returns to
		// idle, and the refresh runnable is posted at once.
		pageOffset = 0;
		emptyView.setVisibility(View.GONE);
		if (currentId == R.id.radarScreen) {
			listView.setSelection(0);
			// stop current search
			loadNotifications(true, true, true);
			handler.postDelayed(refreshRunnable,0);
		} else {
			loadNotifications(true, false, true);
		}
		// The flag is cleared only after loading, so the playSound check in loadNotifications
		// still sees the request as running.
		MyAuraApplication.yuanfenInProgress = false;
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		// Only the z axis is read. Readings above 14 m/s² count as a shake, since gravity alone
		// gives about 9.8.
		float acceleration = values[2];
		if (lastAcceleration == -999999) {
			lastAcceleration = values[2];
		} else {
			if (sensorType == Sensor.TYPE_ACCELEROMETER) {
				// a shake starts the request
				if (acceleration > 14) {
					// A 100 ms vibration confirms the shake. startRequest unregisters this
					// listener, so one shake yields one request.
					vibrator.vibrate(100);
					startRequest();
				}

				lastAcceleration = acceleration;
			}
		}

	}

	// handle service callback event.
	private ICallback serviceCallback = new ServiceCallbackImpl(this);



	/**
	 * Stops the radar animation and flags the request with its start time, which onResume uses for
	 * the three-minute limit. The cancel button is disabled while the request is sent.
	 */
	final void startRequest() {
		loadingAnimation.stop();
		// mark the request as running and remember when it started
		MyAuraApplication.yuanfenInProgress = true;
		MyAuraApplication.yuanfenStartTime = new Date();
		progressBar.setVisibility(View.VISIBLE);
		statusText.setText(getString(R.string.searching));
		findViewById(R.id.radarStatus).setVisibility(View.VISIBLE);
		cancelButton.setEnabled(false);
		sensorManager.unregisterListener(this);
		if (MyAuraApplication.getPushService() != null) {
			try {
				MyAuraApplication.getPushService().setScreenActive(true);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			// RequestTask runs only when a push service exists, but StopTask is posted after 2000
			// ms either way.
			new RequestTask(this).execute();	
		}
		handler.postDelayed(new StopTask(this), 2000);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancels the pending refresh and stops shake detection. paused blocks the notification
		// sound until onResume clears it.
		handler.removeCallbacks(refreshRunnable);
		sensorManager.unregisterListener(this);
		loadingAnimation.stop();
		paused = true;
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			// Writes the saved in-progress value back into the application-wide flag that the rest
			// of the screen reads.
			MyAuraApplication.yuanfenInProgress = savedInstanceState.getBoolean("inProgress");
			isNotification = savedInstanceState.getBoolean("isNotification");
			currentId = savedInstanceState.getInt("mCurrentId");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		// For a request started 60 s ago, diff is 60000, below 180000, so the screen returns to
		// idle without animation and timeoutRunnable is scheduled 120000 ms later. Past 180000 ms,
		// the flag and start time are cleared and the timeout runs at once.
		if (MyAuraApplication.yuanfenStartTime != null && MyAuraApplication.yuanfenInProgress) {
			Date now = new Date();
			long diff = now.getTime() - MyAuraApplication.yuanfenStartTime.getTime();
			if (diff > 3 * 60 * 1000) {
				// more than 3min
				MyAuraApplication.yuanfenStartTime = null;
				MyAuraApplication.yuanfenInProgress = false;
				handler.post(timeoutRunnable);
			} else {
				resetToIdle(false, false);
				handler.postDelayed(timeoutRunnable, 3 * 60 * 1000 - diff);
			}
		}

		adapter.notifyDataSetChanged();

		if (currentId == R.id.radarScreen) {
			registerSensor();
		}
		// The refresh is posted with no delay on every resume, and onPause removes it.
		handler.postDelayed(refreshRunnable, 0);
		if (MyAuraApplication.getPushService() != null) {
			try {
				MyAuraApplication.getPushService().setScreenActive(true);
			} catch (RemoteException e) {
				e.printStackTrace();
			}		
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These keys must match those read in onRestoreInstanceState.
		outState.putBoolean("inProgress", MyAuraApplication.yuanfenInProgress);
		outState.putBoolean("isNotification", isNotification);
		outState.putInt("mCurrentId", currentId);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// AnimationDrawable.start has no effect before the view is attached to a window, so the
		// animation is started here. This runs on every focus change, including loss of focus.
		loadingAnimation.start();
	}
	
	
	// on key back pressed
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventConsumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Back from the results view returns to searching and is consumed. Any other back
			// press falls through to the default handling.
			if (currentId == R.id.requestScreen) {
				if (this.resultView.getVisibility() == View.VISIBLE) {					
					startSearching();
					eventConsumed = true;
				}
			}
		}

		return eventConsumed ? eventConsumed : super.onKeyDown(keyCode, event);
	}
	
}
