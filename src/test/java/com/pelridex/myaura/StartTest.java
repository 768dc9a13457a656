/*
 * Drives the app's start under Robolectric against the local backend that TestApp seeds before
 * each test. It covers the splash screen going on to the main screen or to the newbie guide, the
 * server dialog, the location-settings prompt, the background locate and leaving with Back. Each
 * test first sets or removes the stored user id in the "profile" preferences, because that choice
 * decides where the splash screen goes. The splash and main screens post their next steps with
 * delays, so the tests advance the main looper's clock, or call TestApp.settle(), before they
 * assert.
 */
package com.pelridex.myaura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start path: splash, server setting, location prompt, newbie guide, main screen, exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Server seed: four networks, two with scope all and two with scope people, one tag group, and
	 * two completed users. Only ben has a position, at 10,10, which the main-screen test later
	 * reports as the device's fix and then expects Ben's name on screen.
	 */
	static final String SEED = "{\"networks\":[{\"name\":\"Sina\",\"source\":\"sina\",\"scope\":\"all\"},"
			+ "{\"name\":\"Tencent\",\"source\":\"tencent\",\"scope\":\"all\"},"
			+ "{\"name\":\"Renren\",\"source\":\"renren\",\"scope\":\"people\",\"url\":\"https://invite.renren.example/\"},"
			+ "{\"name\":\"Kaixin\",\"source\":\"kaixin\",\"scope\":\"people\"}],"
			+ "\"tagGroups\":[{\"type\":\"hobby\",\"tags\":[{\"type\":\"hobby\",\"name\":\"music\"}]}],"
			+ "\"users\":[{\"id\":\"ann\",\"completed\":true,\"profile\":{\"screenName\":\"Ann\",\"gender\":2}},"
			+ "{\"id\":\"ben\",\"completed\":true,\"profile\":{\"screenName\":\"Ben\",\"gender\":1},\"lat\":10.0,\"lng\":10.0}]}";

	/**
	 * The Robolectric application; its shadow records the activities and services the code under
	 * test starts, which the tests read back in order.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Runs before every test, so each starts from a repointed app: the server is seeded again,
		// both URLs are written again, and the static last location and push service are cleared.
		TestApp.pointApp(SEED);
	}

	/**
	 * Fully starts the splash screen, then advances the main looper two seconds so its delayed
	 * hand-off runs, and returns the next activity intent the app started, or null when none was
	 * started.
	 */
	private Intent splashThenNext() {
		Robolectric.buildActivity(SplashScreenActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void storedUserReachesMainScreenWithSideMenu() throws Exception {
		// A stored id of a seeded, completed user is what sends the splash screen to MainActivity
		// rather than to the guide.
		TestApp.profile().edit().putString("Aura_User_ID", "ann").commit();
		Intent next = splashThenNext();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TestApp.settle();
		// The settle before the fix lets the main screen's start-up work run; the settle after it
		// lets whatever the fix sets off finish before the text is read.
		TestApp.locateAt(10.0, 10.0);
		TestApp.settle();
		// The whole screen text is passed as the failure message, so a failed check prints what
		// was shown.
		String shown = TestApp.text(main.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Ben"));
		assertTrue(main.sideMenuFragment.isAdded());
		// toggle(false) opens the side menu; with the SlidingMenu in use here, the content is
		// hidden and the menu view is shown at once.
		main.getSlidingMenu().toggle(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(TestApp.text(main.sideMenuFragment.getView()).contains(main.getString(2131559050)));
	}

	@Test
	public void newUserReachesGuideWithNetworksFromServer() throws Exception {
		// With no stored id, the splash screen hands off to the newbie guide instead.
		TestApp.profile().edit().remove("Aura_User_ID").commit();
		Intent next = splashThenNext();
		assertEquals(NewbieGuideActivity.class.getName(), next.getComponent().getClassName());

		NewbieGuideActivity guide = Robolectric.buildActivity(NewbieGuideActivity.class, next).setup().get();
		TestApp.settle();
		GridView grid = guide.findViewById(R.id.auth_accounts);
		// The first two networks have their own buttons; the grid shows the rest, as their logos.
		assertEquals(2, grid.getAdapter().getCount());
		assertNotNull(((ImageView) grid.getAdapter().getView(0, null, grid)).getDrawable());
		// The guide stores every network source from the server, comma-joined and in the server's
		// order, under people_sns_config.
		assertEquals("sina,tencent,renren,kaixin", TestApp.profile().getString("people_sns_config", null));
	}

	@Test
	public void debugBuildAsksForServerWhenNoneIsSaved() throws Exception {
		// With neither URL saved, the splash screen shows the server dialog as soon as it is set
		// up.
		TestApp.profile().edit().remove("server_url").remove("push_server_url").commit();
		Robolectric.buildActivity(SplashScreenActivity.class).setup();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((EditText) dialog.findViewById(R.id.serverUrl)).setText(TestApp.url());
		((EditText) dialog.findViewById(R.id.pushServerUrl)).setText("http://127.0.0.1:" + TestApp.server().getPushPort());
		((Button) dialog.findViewById(R.id.ok)).performClick();
		// OK both closes the dialog and saves the URLs; the splash screen then carries on with its
		// delayed hand-off, checked after two seconds.
		assertFalse(dialog.isShowing());
		assertEquals(TestApp.url(), TestApp.profile().getString("server_url", null));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNotNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void newUserWithoutLocationIsAskedToOpenSettings() throws Exception {
		// Turning off both the GPS and the network provider is what makes the splash screen ask
		// for the location settings instead of moving on.
		TestApp.profile().edit().remove("Aura_User_ID").commit();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
		assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

		// Coming back with a provider on, the splash goes on to the guide.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Result code 0 is RESULT_CANCELED, as when the user backs out of Settings; the expected
		// move on to the guide shows that the splash screen checks the providers again rather than
		// requiring RESULT_OK.
		shadowOf(splash).receiveResult(settings, 0, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(NewbieGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backgroundLocateAtStartIsKeptAsTheLastLocation() throws Exception {
		TestApp.profile().edit().putString("Aura_User_ID", "ann").commit();
		// Built without an intent, so MainActivity starts from the stored id alone.
		Robolectric.buildActivity(MainActivity.class).setup();
		TestApp.settle();
		TestApp.locateAt(10.0, 10.0);
		TestApp.settle();
		// The main screen starts the background locate (after the push service) a few seconds in.
		Intent locate = shadowOf(app).getNextStartedService();
		// Started services are read in start order until the location service turns up; the push
		// service comes out ahead of it.
		while (!locate.getComponent().getClassName().endsWith("AuraLocationService")) {
			locate = shadowOf(app).getNextStartedService();
		}
		// Robolectric does not run started services by itself, so the captured intent is replayed
		// on a new instance: create(), then onStartCommand with flags 0 and start id 1.
		Robolectric.buildService(com.pelridex.myaura.service.AuraLocationService.class, locate).create().startCommand(0, 1);
		// A second fix, at 20,20, arrives after the service has started; the two settles give its
		// work time, and the check shows that this fix replaced the 10,10 one in lastLocation.
		TestApp.locateAt(20.0, 20.0);
		TestApp.settle();
		TestApp.settle();
		assertEquals(20.0, MyAuraApplication.lastLocation.getLatitude(), 1e-6);
	}

	@Test
	public void twoBackPressesWithTheMenuOpenCloseTheApp() throws Exception {
		TestApp.profile().edit().putString("Aura_User_ID", "ann").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Keys other than Back are left to the system.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first Back, with the menu closed, opens the side menu instead of leaving.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.getSlidingMenu().isMenuShowing());
		// The second Back, with the menu open, only shows the exit hint; the activity keeps
		// running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(main.getString(R.string.hint_app_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// A third Back, after the hint, finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}
}
