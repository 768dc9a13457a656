/*
 * Hosts the app's main screen as a sliding-menu activity: one content fragment fills
 * R.id.mainContent and a SocialMenuFragment sits in the behind view. Menu taps and notification
 * intents go through switchContent, which swaps the content fragment and records its menu
 * position. handleIntent routes search, chat, yuanfen, kick-off, update and logout actions.
 * onCreate builds both fragments, restores the saved fragment and position, registers with the
 * application event bus and starts settings and SNS loading tasks tracked by taskManager. Back
 * presses pass from the content fragment to the menu and then to a two-press exit.
 */
package com.pelridex.myaura;

import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;

import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.bean.Version;
import com.pelridex.myaura.config.AppEvents;
import com.pelridex.myaura.fragment.MainChannelFragment;
import com.pelridex.myaura.fragment.MessageListFragment;
import com.pelridex.myaura.fragment.SocialMenuFragment;
import com.pelridex.myaura.fragment.YuanfenListFragment;
import com.pelridex.myaura.fragment.people.PeopleFragment;
import com.pelridex.myaura.service.AuraLocationService;
import com.pelridex.myaura.service.PushNotificationService;
import com.pelridex.myaura.util.AppHelper;

import java.util.Date;
import java.util.List;

public class MainActivity extends SlidingFragmentActivity {

	/**
	 * Created in onCreate before the first handleIntent call; the kick-off and update branches of
	 * handleIntent use it.
	 */
	AppHelper preferences;
	private Fragment currentFragment;
	SocialMenuFragment sideMenuFragment;
	private long lastBackPressTime;
	/**
	 * Menu index of the shown content; starts at 0, is restored from "currentPos" and handed to
	 * the side menu as its selected position.
	 */
	private int currentPosition;
	private boolean authChecked;
	protected TaskTracker taskManager = new TaskTracker();
	Handler handler;

	private void handleIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			// Get the search query from intent
			String queryStr = intent.getStringExtra(SearchManager.QUERY);
			// Send the search query to PeopleFragment
			if (currentFragment instanceof PeopleFragment) {
				((PeopleFragment) currentFragment).search(queryStr);
			}
		} else if ("ACTION_CHAT_NOTIFICATION".equals(intent.getAction())) {
			// Chat notifications open the message list at menu index 5 and mark the same index in
			// the side menu, so content and menu stay in step.
			switchContent(5, new MessageListFragment());
			sideMenuFragment.setSelectedPosition(5);
		} else if ("ACTION_YUANFEN_NOTIFICATION".equals(intent.getAction())) {
			switchContent(1, new YuanfenListFragment());
			sideMenuFragment.setSelectedPosition(1);
		} else if (PushNotificationService.logoutAction.equals(intent.getAction())) {
			// The dialog is made non-cancelable, so the kick-off can only be left through
			// MainExitCallback; any exception is printed and swallowed.
			try {
				preferences.createDialog(getString(R.string.alert_title), getString(R.string.kickoff_message),
						false, new MainExitCallback(this)).setCancelable(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ("VERSION_UPDATE_ACTION".equals(intent.getAction())) {
			Version v = (Version) intent.getSerializableExtra("version");
			preferences.checkForUpdate(v, this, false,false);

		} else if ("logout".equals(intent.getAction())) {

			// Logout finishes this activity and restarts the splash screen with the logout action,
			// clearing activities above it and keeping it out of recents.
			finish();
			Intent i0 = new Intent(this, SplashScreenActivity.class);
			i0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i0.setAction("logout");
			i0.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			startActivity(i0);
		}
	}

	// Joins the names of the authorized SNS accounts with commas and stores them
	static void saveAuthorizedSns(MainActivity activity, List list) {
		String names = "";
		for (Sns sns : (List<Sns>) list) {
			if (sns.getState() == 1) {
				names = names + "," + sns.getSource();
			}
		}
		if (names.length() > 0) {
			// Drops the leading comma: sources "a" and "b" in state 1 build ",a,b", which becomes
			// "a,b"; with none in state 1 the string stays empty.
			names = names.substring(1);
		}
		MyAuraApplication.setSessionToken(names);
		activity.preferences.saveProfileString("AuthorizedSns", names);
	}

	static void startServices(MainActivity activity) {
		Intent pushIntent = new Intent(activity, PushNotificationService.class);
		pushIntent.putExtra("isLogout", false);
		activity.startService(pushIntent);
		Intent locationIntent = new Intent(activity, AuraLocationService.class);
		activity.preferences.saveProfileString("shouldDoLocate", "true");
		activity.startService(locationIntent);
	}

	static void stopServices(MainActivity activity) {
		activity.stopService(new Intent(activity, AuraLocationService.class));
		activity.stopService(new Intent(activity, PushNotificationService.class));
	}

	public final void switchContent(int position, Fragment fragment) {

		// Picking the position already shown only toggles the menu; since currentPosition starts
		// at 0, a first call with position 0 toggles rather than replaces.
		if (this.currentPosition == position) {
			toggle();
		} else {
			this.currentFragment = fragment;
			getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, fragment).commit();
			getSlidingMenu().showContent();
			this.currentPosition = position;
		}
	}

	public final boolean isAuthChecked() {
		return authChecked;
	}

	public final void markAuthChecked() {
		this.authChecked = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("currentPos");
		}

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float density = outMetrics.density;
		// The behind offset is the content width left visible, so the menu gets about 200dp: a
		// 480px-wide screen at density 1.5 gives 480 - 300 = 180px.
		int width = (int) (outMetrics.widthPixels - density * 200);
		sm.setBehindOffset(width);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		if (savedInstanceState != null)
			currentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		// Without a restored fragment the screen starts on PeopleFragment, with the "loadPeople"
		// flag set in its arguments.
		if (currentFragment == null) {
			Bundle b = new Bundle();
			b.putBoolean("loadPeople", true);
			currentFragment = Fragment.instantiate(this, PeopleFragment.class.getName(), b);
		}

		setContentView(R.layout.activity_20131031);

		getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, currentFragment).commit();
		setBehindContentView(R.layout.fragment_side_menu);
		Bundle args = new Bundle();
		// The side menu gets the restored position so its selection matches the restored content
		// fragment.
		args.putInt("selectedPosition", this.currentPosition);
		sideMenuFragment = (SocialMenuFragment) Fragment.instantiate(this, SocialMenuFragment.class.getName(), args);
		
		getSupportFragmentManager().beginTransaction().replace(R.id.slideContent, sideMenuFragment).commit();

		preferences = new AppHelper(this);
		MyAuraApplication.userId = preferences.getProfileString("Aura_User_ID");
		handler = new Handler();
		Channel channel = new Channel();
		channel.pin();
		channel.markViewed();
		getIntent().putExtra("channel", channel);
		MyAuraApplication.eventBus.register(this);

		try {
			String VERSION = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
			SettingsLoadTask m = new SettingsLoadTask(this, VERSION);
			m.start();
			taskManager.addTask(m);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Runs after preferences and sideMenuFragment exist, because the notification and kick-off
		// branches use both.
		handleIntent(getIntent());

		String isDBInit = preferences.getProfileString("IS_AUTH_LOADED");
		// SNS accounts load only while "IS_AUTH_LOADED" is unset; the flag is saved right after
		// the task starts, so later launches skip the load whatever that task's result.
		if (isDBInit == null) {
			AsyncTask<Void, Void, JsonResponse> m = new SnsLoadTask(this, MyAuraApplication.userId).start();
			taskManager.addTask(m);
			preferences.saveProfileString("IS_AUTH_LOADED", "true");
		}
		// MainStartupTask runs 5 seconds after creation on a new Handler tied to the thread
		// running onCreate.
		new Handler().postDelayed(new MainStartupTask(this), 5000L);
		getSlidingMenu().setOnOpenListener(new MainMenuOpenListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyAuraApplication.eventBus.unregister(this);
		// updateAvailable is true only between onResume and onDestroy; pausing does not clear it.
		MyAuraApplication.updateAvailable = false;
	}

	/**
	 * Event-bus handler that lets other components turn the full-screen swipe for the menu on or
	 * off.
	 */
	public void onEvent(Integer event) {
		if (AppEvents.SLIDING_MENU_ENABLE == event) {
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		} else if (AppEvents.SLIDING_MENU_DISABLE == event) {
			getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		}
	}

	public void onEvent(String event) {
		if ("TOGGLE_MESSAGE" == event) {
			this.toggle();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			// Back goes first to YuanfenListFragment, then to MainChannelFragment's edit mode; the
			// menu logic runs only when neither consumes it.
			if(!(currentFragment instanceof YuanfenListFragment) || !((YuanfenListFragment) currentFragment).handleBackPressed())
			{
				if(!(currentFragment instanceof MainChannelFragment) || !((MainChannelFragment) currentFragment).cancelEditMode())
				{
					if (getSlidingMenu().isMenuShowing()) {
						long currentTime = new Date().getTime();
						// With the menu open, the first press shows an exit hint and a second
						// within 2000 ms finishes: presses at 0 and 1500 ms exit, at 0 and 2500 ms
						// show the hint twice.
						if (currentTime - lastBackPressTime > 2000) {
							preferences.showToastRes(R.string.hint_app_exit);
							lastBackPressTime = currentTime;
						} else {
							finish();
						}
					}
					else
					{
						// With the menu closed, back opens it instead of leaving.
						getSlidingMenu().toggle(true);
					}
				}
				
			}
			
		}
		// Returning true for every back key, here and in onKeyUp, keeps the framework's default
		// back handling from running.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
		case android.R.id.home:
			toggle();
			handled = true;
			break;

		default:
			handled = super.onOptionsItemSelected(item);
			break;
		}
		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyAuraApplication.updateAvailable = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys "mContent" and "currentPos" are the ones onCreate reads back.
		getSupportFragmentManager().putFragment(outState, "mContent", currentFragment);
		outState.putInt("currentPos", currentPosition);
	}

}
