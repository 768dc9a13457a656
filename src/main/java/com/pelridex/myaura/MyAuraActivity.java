/*
 * Runs a tabbed main screen: a ViewPager of five pages (channel, chat, people, me, more) with a
 * CustomGallery tab strip, opening on the people page. Page fragments live in static fields that
 * are looked up through the pager's fragment tags when needed and cleared in onDestroy. A static
 * ActivityChatListener is registered with the push service on resume and on focus change.
 * notifyNewChatMessages either refreshes the chat page or posts a system notification. Launch and
 * new intents go through handleIntent, and tab selections feed AnalyticsHelper page and event
 * records.
 */
package com.pelridex.myaura;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;

import com.pelridex.myaura.base.TaskRegistry;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.Version;
import com.pelridex.myaura.config.SnsSettings;
import com.pelridex.myaura.fragment.MainChannelFragment;
import com.pelridex.myaura.fragment.MessageListFragment;
import com.pelridex.myaura.fragment.MoreFragment;
import com.pelridex.myaura.fragment.ProfileFragment;
import com.pelridex.myaura.fragment.people.PeopleFragment;
import com.pelridex.myaura.service.AuraLocationService;
import com.pelridex.myaura.service.MessageStore;
import com.pelridex.myaura.service.PushNotificationService;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.view.CustomGallery;

public class MyAuraActivity extends FragmentActivity {

	/**
	 * Static page references outlive an instance until onDestroy nulls them; the people, channel
	 * and chat fields are looked up by tag whenever they are null.
	 */
	static ProfileFragment meFragment;
	static PeopleFragment peopleFragment;
	static MainChannelFragment channelFragment;
	static MessageListFragment chatFragment;
	static MoreFragment moreFragment;
	/**
	 * Indexed by tab position in the same order as tabIcons; selectedTab picks the name used for
	 * analytics.
	 */
	static final String[] tabNames = { "CHANNEL", "CHAT", "PEOPLE", "ME", "MORE" };
	public static boolean active = false;
	CustomGallery gallery;
	Handler uiHandler;
	int itemWidth;

	private GalleryAdapter galleryAdapter;
	private FragmentManager fragmentManager;
	AppHelper preferences;
	private NotificationManager notificationManager;

	protected TaskTracker taskManager = new TaskTracker();
	/**
	 * -1 means no tab chosen yet; being static, it keeps its value across activity instances.
	 */
	static int selectedTab = -1;
	/**
	 * Pager page in view, default 2 (people); saved and restored under "position".
	 */
	int currentPage = 2;
	boolean peopleShouldLoad = true;

	/**
	 * Shared across instances; onWindowFocusChanged binds it to the current activity and onDestroy
	 * detaches it.
	 */
	private static ActivityChatListener serviceListener = new ActivityChatListener((byte) 0);

	ViewPager viewPager;
	final int[] tabIcons = new int[] { 
			R.drawable.channel,
			R.drawable.chats, 
			R.drawable.people,
			R.drawable.me,
			R.drawable.more_new 
			};

	IdleRunnable navigationHandler = new IdleRunnable(this);
	ViewPager.OnPageChangeListener pageChangeListener = new MyAuraPageChangeListener(this);

	private void handleIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			// Get the search query from intent
			String queryStr = intent.getStringExtra(SearchManager.QUERY);
			// Send the search query to PeopleFragment
			switch (currentPage) {
			// Search reaches PeopleFragment only while page 2 is current; on other pages the query
			// is dropped.
			case 2:
				if (peopleFragment == null) {
					peopleFragment = (PeopleFragment) getSupportFragmentManager().findFragmentByTag(
							makeFragmentTag(viewPager.getId(), 2));
				}
				if (peopleFragment != null) {
					peopleFragment.search(queryStr);
				}
				break;

			default:
				break;
			}
		} else if ("ACTION_CHAT_NOTIFICATION".equals(intent.getAction())) {
			// Chat notifications jump to page 1 without animation.
			viewPager.setCurrentItem(1, false);
			if (channelFragment == null) {
				channelFragment = (MainChannelFragment) getSupportFragmentManager().findFragmentByTag(
						makeFragmentTag(viewPager.getId(), 0));
			}
		} else if (com.pelridex.myaura.service.PushNotificationService.logoutAction.equals(intent.getAction())) {
			try {
				// The kick-off dialog cannot be cancelled, so its ExitDialogClickListener button
				// is the only way out.
				new AlertDialog.Builder(this).setTitle(R.string.alert_title).setCancelable(false)
						.setMessage(R.string.kickoff_message)
						.setPositiveButton(R.string.btn_ok, new ExitDialogClickListener(this)).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("VERSION_UPDATE_ACTION".equals(intent.getAction())) {
			Version v = (Version) intent.getSerializableExtra("version");
			preferences.checkForUpdate(v, this, false,false);

		} else if ("logout".equals(intent.getAction())) {

			finish();
			Intent i0 = new Intent(this, SplashScreenActivity.class);
			i0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i0.setAction("logout");
			i0.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			startActivity(i0);
		}
	}

	// The first selection switches the page at once, later ones after a short delay
	static void selectTab(MyAuraActivity activity, long id) {
		// id indexes tabNames directly, so it must be 0 to 4.
		if (selectedTab == -1) {
			selectedTab = (int) id;
			activity.viewPager.setCurrentItem(selectedTab, false);
			AnalyticsHelper.recordEventAsync(activity, tabNames[selectedTab]);
		} else {
			// Before switching, the tab being left is recorded as a page, and the page change is
			// posted 150 ms later through TabSelectRunnable.
			AnalyticsHelper.recordPageAsync(activity, tabNames[selectedTab]);
			selectedTab = (int) id;
			activity.uiHandler.postDelayed(new TabSelectRunnable(activity, selectedTab), 150L);
		}
	}

	static String makeFragmentTag(int viewId, int index) {
		// Builds tags of the form "android:switcher:viewId:index", e.g. view id 100 and page 2
		// give "android:switcher:100:2", so lookups find only fragments the pager adapter added
		// under that form.
		return "android:switcher:" + viewId + ":" + index;
	}

	private void showExitDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.alert_title).setMessage(R.string.alert_exit_hint)
				.setPositiveButton(R.string.alert_exit_btn, new FinishDialogClickListener(this))
				.setNeutralButton(R.string.alert_cancel_btn, new NoopDialogClickListener(this)).show();
	}

	static void clearPeopleShouldLoad(MyAuraActivity activity) {
		activity.peopleShouldLoad = false;
	}

	static void startServices(MyAuraActivity activity) {
		Intent pushIntent = new Intent(activity, PushNotificationService.class);
		pushIntent.putExtra("isLogout", false);
		activity.startService(pushIntent);
		Intent locationIntent = new Intent(activity, AuraLocationService.class);
		activity.preferences.saveProfileString("shouldDoLocate", "true");
		activity.startService(locationIntent);
	}

	static void stopServices(MyAuraActivity activity) {
		activity.stopService(new Intent(activity, AuraLocationService.class));
		activity.stopService(new Intent(activity, PushNotificationService.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// notifyEnabled is set before super.onCreate and pushEnabled after it; onDestroy clears
		// notifyEnabled.
		MyAuraApplication.notifyEnabled = true;
		super.onCreate(savedInstanceState);
		MyAuraApplication.pushEnabled = true;
		setContentView(R.layout.activity_main_scroller);

		fragmentManager = getSupportFragmentManager();

		viewPager = (ViewPager) findViewById(R.id.main_pager);
		viewPager.setAdapter(new MainPagerAdapter(fragmentManager));
		// A limit of 5 keeps every other page attached, so tag lookups for tabs out of view can
		// still find their fragments.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setOnPageChangeListener(pageChangeListener);

		gallery = (CustomGallery) findViewById(R.id.galleryAura);
		uiHandler = new Handler();

		preferences = new AppHelper(this);
		MyAuraApplication.userId = preferences.getProfileString("Aura_User_ID");

		Display display = getWindowManager().getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		// Uses the shorter screen side, so each of the five tab items is a fifth of it in either
		// orientation: 480x800 gives 96px.
		if (screenHeight < screenWidth) {
			screenWidth = screenHeight;
		}

		itemWidth = screenWidth / 5;
		galleryAdapter = new GalleryAdapter(this, this);
		gallery.setAdapter(galleryAdapter);
		gallery.setOnItemSelectedListener(new MyAuraItemSelectListener(this));
		gallery.setOnItemClickListener(new MyAuraItemClickListener(this));

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Volume keys adjust the notification stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_NOTIFICATION);
		// Opens on the people page, matching currentPage's default of 2.
		viewPager.setCurrentItem(2);
		try {
			String VERSION = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
			LoadSettingTask m = new LoadSettingTask(this, VERSION);
			m.start();
			taskManager.addTask(m);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Runs after viewPager and preferences exist, since its branches use both.
		handleIntent(getIntent());

		new Handler().postDelayed(new MyAuraRefreshTask(this), 5000L);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Teardown stops locating, clears the flags, cancels tracked tasks, marks the user offline
		// and unregisters the chat callback, then cancels tasks registered under this activity's
		// toString().
		AuraLocationService.getGlobalState().stopLocating();
		MyAuraApplication.notifyEnabled = false;
		MyAuraApplication.updateAvailable = false;
		taskManager.cancelRunning();
		serviceListener.detach();
		if (MyAuraApplication.getPushService() != null) {
			try {
				MyAuraApplication.getPushService().setOnline(false);
				MyAuraApplication.getPushService().unregisterCallback(serviceListener);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		TaskRegistry.cancelTasks(this.toString());
		// Nulling the static page fields makes a later instance look up its own fragments.
		meFragment = null;
		peopleFragment = null;
		channelFragment = null;
		chatFragment = null;
		moreFragment = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// On the channel page, a press ends there if exitEditMode returns true; otherwise, and
			// on every other page, the exit dialog opens.
			switch (this.currentPage) {
			case 0:
				if (channelFragment == null) {
					channelFragment = (MainChannelFragment) getSupportFragmentManager().findFragmentByTag(
							makeFragmentTag(viewPager.getId(), 0));
				}
				if (channelFragment == null) {
					showExitDialog();
				} else {
					if (!channelFragment.exitEditMode()) {
						showExitDialog();
					}
				}

				break;
			default:
				showExitDialog();
			}

		}
		// The back key is always consumed, so only the exit dialog can end the activity through
		// back.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		// super is not called and the intent is not stored, so getIntent() keeps returning the
		// launch intent.
		handleIntent(intent);
	}

	public final void notifyNewChatMessages(boolean broadcast) {
		MyAuraApplication.pushEnabled = true;
		if (chatFragment == null) {
			chatFragment = (MessageListFragment) getSupportFragmentManager().findFragmentByTag(
					makeFragmentTag(viewPager.getId(), 1));
		}
		if (chatFragment != null) {
			// The chat page gets postMessage(1) only when it is visible, the call is a broadcast
			// and this activity is on top; otherwise it gets postMessage(0) and a system
			// notification may follow.
			if (viewPager.getCurrentItem() == 1 && broadcast && MyAuraActivity.class.getName().equals(preferences.getTopActivityName())) {
				chatFragment.postMessage(1);
			} else {
				chatFragment.postMessage(0);
				// No notification while ChatUserListActivity is on top; the hint replaces "XXX" in
				// the template with the unread count, e.g. 3.
				if (broadcast && !ChatUserListActivity.class.getName().equals(preferences.getTopActivityName())) {
					String hint = getString(R.string.notify_newchat).replaceAll("XXX",
							MessageStore.getUnreadCount() + "");
					// A notification needs unread messages, notifications enabled in settings and
					// a time outside quiet hours.
					if (MessageStore.getUnreadCount() > 0 && MyAuraApplication.settings.isOpenNotification() && !AppHelper.isInQuietHours(MyAuraApplication.settings)) {
						final Notification mNotification;
						mNotification = new Notification();
						mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
						mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
						mNotification.defaults = Notification.DEFAULT_LIGHTS;
						// The backoffDelays pattern is used whenever vibration is enabled, and the
						// default sound is added whenever voice is enabled; lights are always set.
						if (MyAuraApplication.settings.isOpenVirateNotification()) {
							if (MyAuraApplication.settings.isOpenVoiceNotification()) {
								mNotification.defaults |= Notification.DEFAULT_SOUND;
								mNotification.vibrate = SnsSettings.backoffDelays;
							} else {
								mNotification.vibrate = SnsSettings.backoffDelays;
							}
						} else {
							if (MyAuraApplication.settings.isOpenVoiceNotification()) {
								mNotification.defaults |= Notification.DEFAULT_SOUND;
							}
						}

						mNotification.icon = R.drawable.act_about;
						mNotification.when = System.currentTimeMillis();
						Intent notificationIntent = new Intent(this, NotificationProcessActivity.class);
						notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						notificationIntent.setAction("ACTION_CHAT_NOTIFICATION");
						// Tapping opens NotificationProcessActivity with ACTION_CHAT_NOTIFICATION;
						// FLAG_UPDATE_CURRENT updates the existing pending intent for request code
						// 0.
						PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
								PendingIntent.FLAG_UPDATE_CURRENT);

						mNotification.setLatestEventInfo(this, com.pelridex.myaura.service.PushNotificationService.actionPrefix,
								hint, contentIntent);
						// Id 0 makes each new chat notification replace the previous one.
						notificationManager.notify(0, mNotification);
					}

				}
			}

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing records the current tab as a page, pairing with the event recorded for it in
		// onResume.
		if (selectedTab != -1) {
			AnalyticsHelper.recordPageAsync(this, tabNames[selectedTab]);
		}
		AnalyticsHelper.trackPause(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Reads the keys written by onSaveInstanceState.
			currentPage = savedInstanceState.getInt("position");
			peopleShouldLoad = savedInstanceState.getBoolean("peopleShouldLoad");
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (MyAuraApplication.getPushService() != null) {
			try {
				// While resumed the user is marked online and the chat callback registered;
				// onDestroy reverses both.
				MyAuraApplication.getPushService().setOnline(true);
				if (serviceListener != null) {
					MyAuraApplication.getPushService().registerCallback(serviceListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		MyAuraApplication.updateAvailable = true;
		if (selectedTab != -1) {
			AnalyticsHelper.recordEventAsync(this, tabNames[selectedTab]);
		}
		AnalyticsHelper.trackResume(this);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("position", currentPage);
		outState.putBoolean("peopleShouldLoad", peopleShouldLoad);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, gained or lost; it recreates the listener if null and binds
		// it to this instance before registering it.
		if (MyAuraApplication.getPushService() != null) {
			try {
				if (serviceListener == null) {
					serviceListener = new ActivityChatListener((byte) 0);
				}
				serviceListener.setActivity(this);
				MyAuraApplication.getPushService().registerCallback(serviceListener);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

}
