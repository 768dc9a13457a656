/*
 * Screen that starts a match search by shake or tap and lists the resulting notifications.
 * onCreateView wires the views, and onActivityCreated registers ChatEventRelay with the push
 * service and picks the starting panel from the in-progress flag, start time and unread count.
 * onShake starts a search, which SaveGenderTask sends and ReselectRefreshTask and RadarTimeoutTask
 * finish. loadNotifications reads results page by page from MessageStore using offset and
 * pageSize, which LoadMoreTask also moves. Search state lives in static MyAuraApplication fields,
 * so it outlives this fragment.
 */
package com.pelridex.myaura.fragment;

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
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelridex.myaura.AuraUserEditActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PeopleYuanfenActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.NotificationAdapter2;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.AuraNotification;
import com.pelridex.myaura.bean.Guanxi;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.db.MessageStore;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public final class YuanfenListFragment extends Fragment implements
        View.OnClickListener, RefreshListener, SensorEventListener, AdapterView.OnItemClickListener {
    /**
     * Vibration length in milliseconds when a shake is detected.
     */
    private static final int DELAY_DHAKE_DELAY = 100;
    /**
     * 180000 ms, three minutes: how long a search runs before RadarTimeoutTask ends it, and the
     * limit onActivityCreated uses to decide whether an earlier search is already overdue.
     */
    static final int TIME_BETWEEN_SEARCHES = 180000;
    /**
     * Cache key for the gender code; SaveGenderTask writes it and onCreateView reads it.
     */
    static final String PREF_REQUEST_YUANFEN_GENDER = "request_yuanfen_gender";

    private View resultView;
    private View emptyView;

    private View headerLoadingView;

    private LoadingOverlay loader;

    private SensorManager sensorManager = null;
    private Vibrator vibrator = null;

    private MediaPlayer mediaPlayer;

    /**
     * Rows shown by the adapter. loadNotifications clears or appends to this list, and onItemClick
     * indexes into it.
     */
    private List<AuraNotification> notifications = new ArrayList<AuraNotification>();

    NotificationAdapter2 adapter;

    XListView listView;

    TextView statusText;

    ProgressBar progressBar;

    Button stopButton;
    private Button startButton;
    /**
     * Created in onCreate, which runs before onCreateView reads the cached gender through it.
     */
    AppHelper notificationHelper;

    /**
     * Static, so one relay is shared by every instance of this fragment; onActivityCreated points
     * it at this instance's handler, and onDestroy detaches it.
     */
    private static ChatEventRelay chatRelay = new ChatEventRelay();

    /**
     * Receives ChatEventRelay messages, and also runs the delayed radar tasks posted by onShake,
     * ReselectRefreshTask and onActivityCreated.
     */
    Handler handler = new RefreshMessageHandler(this);

    private MessageStore notificationStore;

    private View footerView;

    private ImageButton toggleRadarButton;

    private View radarPanel;

    private AnimationDrawable radarAnimation;

    private ImageView radarImage;

    private View recordCloseView;

    /**
     * Sentinel meaning no reading yet; onSensorChanged replaces it with the first z value it
     * receives.
     */
    private float lastShakeValue = -999999.0f;
    /**
     * wantsFemale false means the male toggle is unchecked, and wantsMale false means the female
     * toggle is unchecked. onClick never sets one of them false while the other is false, and
     * SaveGenderTask turns them into "f" or "m".
     */
    boolean wantsFemale = true;
    boolean wantsMale = true;
    /**
     * Timeout runnable, posted by ReselectRefreshTask and onActivityCreated and removed in
     * onDestroy.
     */
    Runnable refreshTask = new RadarTimeoutTask(this);

    /**
     * True from onPause until onResume; loadNotifications plays no sound or vibration while it is
     * set.
     */
    private boolean paused;

	/**
	 * When true, registerSensor never listens for shakes and showResults always hides the loading
	 * footer.
	 */
	private boolean openedFromNotification;

    private LinearLayout headerLayout;

    /**
     * Id of the panel now showing, radar_panel or result_panel; switchPanel compares and updates
     * it, and several methods branch on it.
     */
    int currentPanelId;

    /**
     * Row offset of the next page to read; LoadMoreTask adds pageSize to it and refreshList resets
     * it to 0.
     */
    int offset = 0;
    int pageSize = 10;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_group_radar2, container, false);
        
        radarPanel = rootView.findViewById(R.id.radar_layout);
        ((TextView) rootView.findViewById(R.id.title_text)).setText(R.string.header_to_me_fragment_title);
        
        ImageButton messageButton = (ImageButton) rootView.findViewById(R.id.title_rightAction);
        messageButton.setImageResource(R.drawable.ic_chat_large);
        messageButton.setVisibility(View.VISIBLE);

        messageButton.setOnClickListener(new ToggleMessageClickListener3(this));

        toggleRadarButton = (ImageButton) rootView.findViewById(R.id.radarButton);
        toggleRadarButton.setImageResource(R.drawable.ic_radar);
        toggleRadarButton.setOnClickListener(new RadarButtonClickListener(this));

        // load animation
		radarImage = (ImageView) rootView.findViewById(R.id.iconImage);
		radarImage.setBackgroundResource(R.drawable.bg_radar_anim);
		radarAnimation = (AnimationDrawable) radarImage
				.getBackground();
		radarImage.setOnClickListener(new StopRadarClickListener(this));

		// Starts on the radar panel; switchPanel treats this as the panel to hide on the first
		// switch.
		currentPanelId = R.id.radar_panel;

        // With no cached choice, both genders are selected.
        String requestedGender = notificationHelper.getCacheString(YuanfenListFragment.PREF_REQUEST_YUANFEN_GENDER);
		if (requestedGender == null) {
			requestedGender = "all";
		}

        ToggleButton selectMale = (ToggleButton) rootView.findViewById(R.id.lookingForMale);
        ToggleButton selectFemale = (ToggleButton) rootView
                .findViewById(R.id.lookingForFemale);

		// Restores the toggles and flags from the cached code. "m" leaves only the male toggle
		// checked and sets wantsMale false, so SaveGenderTask sends "m" again; any other unknown
		// code changes nothing here.
		if ("all".equals(requestedGender)) {
            selectMale.setChecked(true);
            selectFemale.setChecked(true);

        } else if ("m".equals(requestedGender)) {
            selectMale.setChecked(true);
            selectFemale.setChecked(false);
            wantsMale = false;

        } else if ("f".equals(requestedGender)) {
            selectMale.setChecked(false);
            selectFemale.setChecked(true);
            wantsFemale = false;
        }

        // Both toggles go to this fragment's onClick, which keeps at least one of them checked.
        selectMale.setOnClickListener(this);
        selectFemale.setOnClickListener(this);

        // stuff for the list
        headerLayout = (LinearLayout) inflater.inflate(
                R.layout.item_notification, null);

        // The status text and spinner sit in the list header, so onShake and RadarTimeoutTask
        // update them inside the list.
        statusText = (TextView) headerLayout.findViewById(R.id.status_text);
        progressBar = (ProgressBar) headerLayout
                .findViewById(R.id.loading);

        headerLoadingView = headerLayout
                .findViewById(R.id.loading_layout);
        listView = (XListView) rootView.findViewById(R.id.userListView);
        listView.addHeaderView(headerLayout);
        // Only load-more is used; loadNotifications later turns it on or off according to the size
        // of each page.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        adapter = new NotificationAdapter2(getActivity(), notifications);
		listView.setRefreshListener(this);
        listView.setOnItemClickListener(this);

        listView.setOnScrollListener(scrollListener);
        listView.setAdapter(adapter);

        // Loading view in the root layout, shown or hidden by showResults.
        footerView = rootView.findViewById(R.id.loading_layout);

        listView.setOnScrollListener(new ListScrollWatcher(this));

        emptyView = rootView.findViewById(R.id.empty_layout);
        resultView = rootView.findViewById(R.id.result_layout);

        // The stop and restart buttons swap visibility in showResults and startRadar.
        stopButton = (Button) rootView.findViewById(R.id.stopButton);
		stopButton.setOnClickListener(new ShowResultsClickListener(this));

        startButton = (Button) rootView.findViewById(R.id.restartButton);
		startButton.setOnClickListener(new StartRadarClickListener(this));
        
        recordCloseView = rootView.findViewById(R.id.recordClose);
        
        return rootView;
	}

    /**
     * Shows targetId and hides the current panel, each with its optional animation. A target equal
     * to the current panel has no effect.
     */
    private void switchPanel(int targetId, Animation enterAnim, Animation exitAnim) {
        if (targetId != currentPanelId) {
            getView().findViewById(targetId).setVisibility(View.VISIBLE);

            if (enterAnim != null) {
                getView().findViewById(targetId).startAnimation(enterAnim);
            }

            getView().findViewById(currentPanelId).setVisibility(View.GONE);

            if (exitAnim != null) {
                getView().findViewById(currentPanelId).startAnimation(exitAnim);
            }

            // Updated last, so the exit animation above still runs on the old panel.
            currentPanelId = targetId;
        }
    }

    /**
	 * Clears background callbacks and removes all children recursively so the
	 * views can be released.
	 */
	private void releaseViews(View view) {
		// Clearing the drawable callback stops the background from keeping a reference to the
		// view.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			// Children are released first and removed only after the loop, so the indices stay
			// valid while iterating.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

				releaseViews(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        // Player for the sound that loadNotifications plays on new results when alerts are
        // enabled.
        mediaPlayer = notificationHelper.createNotificationPlayer(getActivity());

		try {
			// Without a push service no relay is registered, and sent-message events do not reach
			// this fragment.
			if ((MyAuraApplication.getPushService() != null)) {

                MyAuraApplication.getPushService().setScreenActive(true);

				if (chatRelay == null) {
                    chatRelay = new ChatEventRelay();
				}
                // The handler is attached before registration, so that callbacks arriving right
                // after registering are delivered.
                chatRelay.setHandler(handler);
                MyAuraApplication.getPushService().registerCallback(chatRelay);
			}

		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// Read from the launching intent; this replaces any value restored in onCreate.
		openedFromNotification = getActivity().getIntent().getBooleanExtra("isNotification",
				false);

		// Opened from a notification: show the results at once without animation, load the first
		// page, and hide the loading header.
		if (openedFromNotification) {
			showResults(true, false);
			loadNotifications(true, false);
            showRadarPanel();
            headerLoadingView.setVisibility(View.GONE);
		}

        // With no search running, hide the header spinner and clear the start time, which also
        // skips the timeout check below.
        if (!MyAuraApplication.yuanfenInProgress) {
            headerLoadingView.setVisibility(View.GONE);
            MyAuraApplication.yuanfenStartTime = null;
		}

        // A running search shows the results; failing that, unread notifications show them too;
        // with neither, the radar stays up with its animation running. Each branch loads the first
        // page without alerts.
        if (MyAuraApplication.yuanfenInProgress) {
			loadNotifications(true, false);
			showResults(true, false);
		
		} else if (MyAuraApplication.database.countUnreadNotifications() > 0) {
			// if we have new results, show them

			if (!MyAuraApplication.yuanfenInProgress) {
				// if we are not in progress, hide the notification spinner
                headerLoadingView.setVisibility(View.GONE);
                MyAuraApplication.yuanfenStartTime = null;
			}

			loadNotifications(true, false);
			showResults(true, false);

		} else {
			loadNotifications(true, false);
			radarAnimation.start();
		}

        // Resumes the timeout of a search started earlier. Started 60 s ago gives diff 60000, so
        // refreshTask is posted after 120000 ms; started 200 s ago exceeds 180000, so the search
        // is ended and refreshTask runs at once.
        if (MyAuraApplication.yuanfenStartTime != null && MyAuraApplication.yuanfenInProgress) {
			long diff = new Date().getTime()
                    - MyAuraApplication.yuanfenStartTime.getTime();

			if (diff > (TIME_BETWEEN_SEARCHES)) {
                MyAuraApplication.yuanfenStartTime = null;
                MyAuraApplication.yuanfenInProgress = false;

				handler.post(refreshTask);
			} else {
				// scrollToTop false keeps the footer visible while the search runs, unless the
				// screen was opened from a notification.
				showResults(false, false);
				handler.postDelayed(refreshTask, (TIME_BETWEEN_SEARCHES)
                        - diff);
			}
		}
	}

    @Override
	public void onClick(View v) {
		// Only the two gender toggles use this fragment as their click listener, so the cast
		// holds.
		ToggleButton button = (ToggleButton) v;
		boolean checked = button.isChecked();

		// Checking the male toggle sets wantsFemale true; unchecking it sets wantsFemale false if
		// wantsMale is still true, otherwise it shows an error toast and rechecks the toggle. The
		// female toggle mirrors this with wantsMale, so at least one gender stays selected.
		switch (v.getId()) {
		case R.id.lookingForMale:
			if (checked) {
                wantsFemale = true;

			} else if (wantsMale) {
                wantsFemale = false;

			} else {
                notificationHelper.showToastRes(R.string.error_choose_gender);
				button.setChecked(true);
			}
			break;
		case R.id.lookingForFemale:

			if (checked) {
                wantsMale = true;

			} else if (wantsFemale) {
                wantsMale = false;

			} else {
                notificationHelper.showToastRes(R.string.error_choose_gender);
				button.setChecked(true);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The system services, store, helper and overlay are set up here because onCreateView and
        // onActivityCreated use them.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getActivity().getSystemService(
				Context.VIBRATOR_SERVICE);
        notificationStore = MyAuraApplication.database;
        notificationHelper = new AppHelper(getActivity());

        loader = new LoadingOverlay(getActivity());

        // Restores the values written in onSaveInstanceState, including the application-wide
        // in-progress flag.
        if (savedInstanceState != null) {
            MyAuraApplication.yuanfenInProgress = savedInstanceState.getBoolean("inProgress");
			openedFromNotification = savedInstanceState.getBoolean("isNotification");
            currentPanelId = savedInstanceState.getInt("mCurrentId");
		}
	}

    @Override
    public void onDestroy() {
		super.onDestroy();

		if (MyAuraApplication.getPushService() != null) {
			try {
                // The handler is detached first, so a callback that arrives while unregistering is
                // dropped instead of reaching this destroyed fragment.
                chatRelay.clearHandler();
                MyAuraApplication.getPushService().unregisterCallback(chatRelay);
                MyAuraApplication.getPushService().setScreenActive(false);

                MyAuraApplication.getPushService().setBackgroundMode(true);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		// remove any pending refreshes
        handler.removeCallbacks(refreshTask);

		// radarImage is still null if onCreateView never ran.
		if (radarImage != null) {
			releaseViews(radarImage);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// ListView gives header and footer rows the id -1. Tapping such a row opens profile
		// editing only when no search is running and the service is not marked unavailable.
		if (id == -1) {
			if (!MyAuraApplication.yuanfenInProgress && !MyAuraApplication.yuanfenUnavailable) {
				// Start editing user profile
				Intent intent3 = new Intent(getActivity(), AuraUserEditActivity.class);
				startActivity(intent3);
			}
		} else {
			// Every other row uses its id as the index into notifications.
			AuraNotification notification = notifications.get((int) id);
			People people = null;
			// A payload that fails to parse leaves people null, and then the tap does nothing.
			try {
				people = JsonMapper.fromJson(People.class,
						new JSONObject(notification.getPayload().toString()));
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (people != null) {
				// Launch PeopleYuanfenActivity
				Intent i = new Intent(getActivity(), PeopleYuanfenActivity.class);
				i.putExtra("people", people);
				i.putExtra("notif", notification);
				startActivity(i);

				// Update the record's read field
				if (!notification.isRead()) {
					notification.setRead(true);
					notificationStore.updateNotificationDeal(notification);
                    new Handler().postDelayed(new NotifyDataChangedTask(this), 1000);
				}
			}
		}
	}

	/**
	 * Sets each notification's relation from the guanxi.auraGuanxi object in its JSON payload.
	 * Payloads that are not strings are skipped, and a parse failure is logged and leaves that
	 * item's relation unchanged.
	 */
	private static void parseGuanxi(List<AuraNotification> notifications2) {
        for (AuraNotification not : notifications2) {
            Object json = not.getPayload();

            if (json == null || !(json instanceof String)) {
                continue;
            }
            try {
                not.setRelation(JsonMapper.fromJson(Guanxi.AuraGuanxi.class, new JSONObject(json.toString()).optJSONObject("guanxi").optJSONObject("auraGuanxi")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads one page from the store at offset and pageSize, replacing the list when refreshList is
     * true and appending to it otherwise. The alert sound and vibration play only when showAlert
     * is set, the fragment is not paused, a search is running, notifications are on, and it is
     * outside quiet hours.
     */
    final void loadNotifications(boolean refreshList,
                                 boolean showAlert) {
        // Stop/default the loading and error views
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        loader.hideSpinner();
        listView.stopRefresh();
        listView.stopLoadMore();
        // Set the last refresh header to now
        listView.setRefreshTime(new Date().toLocaleString());

        // Get the list of notification from the local db at the offset and page
        // size
        List<AuraNotification> chatList = notificationStore.listYuanfenNotifications(offset, pageSize);

        parseGuanxi(chatList);
        if (chatList != null) {
            listView.setPullLoadEnable(false);
            listView.setVisibility(View.VISIBLE);

            // A short page means there are no more rows: with pageSize 10, a result of 7 rows
            // turns load-more off, while exactly 10 rows leaves it on even if nothing follows.
            if (chatList.size() < pageSize) {
                listView.setPullLoadEnable(false);

            } else {
                listView.setPullLoadEnable(true);
            }

            // clear all the old data
            if (refreshList) {
                notifications.clear();
            }

            // Update the adapter and notify it of the data change
            notifications.addAll(chatList);
            adapter.setNotifications(notifications);
            adapter.notifyDataSetChanged();

            // play sound and vibrate as needed for the new loaded content
			if (!paused && MyAuraApplication.yuanfenInProgress && showAlert
                    && MyAuraApplication.settings
                    .isOpenNotification()
                    && !AppHelper
                            .isInQuietHours(MyAuraApplication.settings)) {
                // The sound needs both the voice setting and the player created in
                // onActivityCreated; vibration depends only on its own setting.
                if (MyAuraApplication.settings.isOpenVoiceNotification()
                        && mediaPlayer != null) {
                    mediaPlayer.start();
                }

                if (MyAuraApplication.settings.isOpenVirateNotification()) {
                    notificationHelper.vibrate2();
                }
            }
        }
    }

    /**
     * Reloads the first page with alerts; RefreshMessageHandler calls it when ChatEventRelay
     * reports a sent message.
     */
    protected void refreshList() {
        offset = 0;

        // hide loading layout
        headerLoadingView.setVisibility(View.GONE);

        if (currentPanelId == R.id.radar_panel) {
            // The list is scrolled to the top only while the radar panel is showing.
            listView.setSelection(0);
        }

        loadNotifications(true, true);

        // Cleared after loading because loadNotifications plays alerts only while a search is in
        // progress; clearing it before the load would silence them.
        MyAuraApplication.yuanfenInProgress = false;
    }

    @Override
    public void onPause() {
		super.onPause();

		// stop listening for shakes
        sensorManager.unregisterListener(this);

        radarAnimation.stop();

        // loadNotifications checks this flag and stays quiet while the fragment is paused.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;

        // Shakes are listened for only on the radar panel, and registerSensor also skips
        // registration during a search or when opened from a notification.
        if (currentPanelId == R.id.radar_panel) {
            registerSensor();
        }

        if (MyAuraApplication.getPushService() != null) {
            try {
                MyAuraApplication.getPushService().setScreenActive(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys match the reads in onCreate.
        outState.putBoolean("inProgress", MyAuraApplication.yuanfenInProgress);
        outState.putBoolean("isNotification", openedFromNotification);
        outState.putInt("mCurrentId", currentPanelId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Treats a strong acceleration on the z axis as a shake and starts a search.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float shakeValue;
        int sensor = event.sensor.getType();
        float[] values = event.values;
        // values[2] is the z-axis acceleration in m/s². A phone lying still reads about 9.8 from
        // gravity, so a value above 14 needs a distinct jolt.
        shakeValue = values[2];

        // The first event only replaces the sentinel, so a shake is never detected on it.
        if (lastShakeValue == -999999.0f) {
            lastShakeValue = values[2];

        } else if (sensor == Sensor.TYPE_ACCELEROMETER) {
            // Any reading above 14 calls onShake, which unregisters this listener, so one jolt
            // starts one search.
            if (shakeValue > 14) {
                vibrator.vibrate(DELAY_DHAKE_DELAY);
                onShake();
            }

            lastShakeValue = shakeValue;
        }
    }

    /**
     * Starts a search. It marks the search as in progress with a start time for the timeout check,
     * shows the spinner and message, disables the stop button, and stops listening for shakes.
     * When the push service exists, SaveGenderTask sends the request; ReselectRefreshTask then
     * runs after two seconds in either case.
     */
    final void onShake() {
        radarAnimation.stop();

        MyAuraApplication.yuanfenInProgress = true;

        MyAuraApplication.yuanfenStartTime = new Date();

        progressBar.setVisibility(View.VISIBLE);
        statusText.setText(getString(R.string.alert_findingpeople));

        // Shows the close view again after startRadar made it invisible.
        getView().findViewById(R.id.recordClose).setVisibility(View.VISIBLE);

        // disable the button for a few seconds
        stopButton.setEnabled(false);

        // unregister this sensor listener to prevent multiple dispatches
        sensorManager.unregisterListener(this);

        if (MyAuraApplication.getPushService() != null) {
            try {
                MyAuraApplication.getPushService().setScreenActive(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // request matches and save the gender choice off the main thread
            (new SaveGenderTask(this)).execute();
        }

        handler.postDelayed(new ReselectRefreshTask(this), 2000);
    }

    private void registerSensor() {
        if (!MyAuraApplication.yuanfenInProgress
                && !openedFromNotification) {
            // only listen for shakes while no search is running

            // Register this sensor listener so that we can trap the shakes
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Left empty; pull refresh is turned off when the list is set up.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Switches to result_panel, with slide animations only when animation is true. Along the way
     * it stops shake listening and the radar animation, and sets up the footer and buttons. Any
     * exception is logged and skips the remaining steps.
     */
    protected void showResults(boolean scrollToTop, boolean animation) {
        try {
            toggleRadarButton.setVisibility(View.VISIBLE);

            // unregister this sensor listener to prevent multiple dispatches
            sensorManager.unregisterListener(this);

            listView.setSelection(0);

            // stop the loading anim
            radarAnimation.stop();

            showRadarPanel();

            // hide the loading footer unless a search is running
            if (scrollToTop && !MyAuraApplication.yuanfenInProgress
                    || openedFromNotification) {
                // && binds tighter than ||, so the footer is hidden when scrollToTop is true with
                // no search running, or whenever the screen was opened from a notification;
                // ReselectRefreshTask passes false and so keeps it visible.
                footerView.setVisibility(View.GONE);

            } else {
                footerView.setVisibility(View.VISIBLE);
            }

            // unregister this sensor listener to prevent multiple dispatches
            sensorManager.unregisterListener(this);

            // The stop and restart buttons swap here, and startRadar swaps them back.
            stopButton.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.VISIBLE);

            // show the results
            Animation animIn = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.slide_in_bottom);
            Animation animOut = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.slide_out_bottom);

            if (animation) {
                switchPanel(R.id.result_panel, animIn, animOut);
            } else {
                switchPanel(R.id.result_panel, null, null);
            }

            // The empty view replaces the list only when the list is empty and no search is
            // running, so a running search still shows the list with its spinner header.
            if (scrollToTop && (notifications.size() == 0) && !MyAuraApplication.yuanfenInProgress) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to the radar panel with slide-from-top animations and restores the stop button. It
     * resumes shake listening where registerSensor allows it and restarts the radar animation.
     */
    protected void startRadar() {
        toggleRadarButton.setVisibility(View.GONE);
        recordCloseView.setVisibility(View.INVISIBLE);
        stopButton.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.INVISIBLE);

        // show the radar
        switchPanel(R.id.radar_panel,
                AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_top),
                AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));

        radarPanel.setVisibility(View.VISIBLE);
        registerSensor();
        radarAnimation.start();
    }

    /**
     * Returns to the radar if it is hidden.
     *
     * @return true if the back press was handled
     */
    public boolean handleBackPressed() {
        boolean handled;
        if (currentPanelId != R.id.radar_panel) {
            startRadar();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Used by showResults and by the notification path in onActivityCreated.
     */
    private void showRadarPanel() {
        radarPanel.setVisibility(View.VISIBLE);
        resultView.setVisibility(View.GONE);
    }

    /**
     * XListView's load-more callback; LoadMoreTask advances offset and appends the next page after
     * a 500 ms pause.
     */
    @Override
    public void onLoadMore() {
        (new LoadMoreTask(this)).executeCompat(new Void[0]);
    }

    /**
     * Set when the fragment is constructed, so it already exists when onCreateView installs it.
     */
    AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

}
