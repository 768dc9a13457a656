/*
 * Drives the app's account flows end to end under Robolectric against the server behind TestApp,
 * and checks both the screens and what the server stores. Each test starts from the seeded USERS
 * accounts, selects the signed-in user through the "Aura_User_ID" preference, and follows each
 * screen to the next. The next, find, confirm, sinaSignIn and mainWithSection helpers share that
 * navigation between tests. Results are read back from the server through serverData and server,
 * so each assertion checks stored data rather than only what a screen shows.
 */
package com.pelridex.myaura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelridex.myaura.auth.SinaSSOAuthProcessActivity;
import com.pelridex.myaura.bean.AuraNotification;
import com.pelridex.myaura.bean.Version;
import com.pelridex.myaura.fragment.FriendListFragment;
import com.pelridex.myaura.fragment.ProfileFragment;
import com.pelridex.myaura.invite.InviteMainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Socket;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

/** The account jobs: first run and profile completion, network sign-in, settings, update, notices, menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Seed accounts, one per test theme. acc_ann, acc_old and acc_exp hold Sina tokens, which the
	 * sign-in and merge tests hand back to the app, and acc_exp's "expired" list marks its Sina
	 * link as lapsed. Every account is completed, so signing in as one skips profile completion.
	 */
	static final String USERS = "{\"users\":[{\"id\":\"acc_ann\",\"completed\":true,\"profile\":{\"screenName\":\"AccAnn\",\"gender\":2},"
			+ "\"auths\":{\"sina\":\"acc_ann_token\"}},"
			+ "{\"id\":\"acc_kick\",\"completed\":true,\"profile\":{\"screenName\":\"AccKick\",\"gender\":1}},"
			+ "{\"id\":\"acc_note\",\"completed\":true,\"profile\":{\"screenName\":\"AccNote\",\"gender\":1}},"
			+ "{\"id\":\"acc_fan\",\"completed\":true,\"profile\":{\"screenName\":\"AccFan\",\"gender\":2}},"
			+ "{\"id\":\"acc_link\",\"completed\":true,\"profile\":{\"screenName\":\"AccLink\",\"gender\":1}},"
			+ "{\"id\":\"acc_old\",\"completed\":true,\"profile\":{\"screenName\":\"AccOld\",\"gender\":1},"
			+ "\"auths\":{\"sina\":\"acc_old_token\"}},"
			+ "{\"id\":\"acc_exp\",\"completed\":true,\"profile\":{\"screenName\":\"AccExp\",\"gender\":1},"
			+ "\"auths\":{\"sina\":\"acc_exp_token\"},\"expired\":[\"sina\"]},"
			+ "{\"id\":\"acc_set\",\"completed\":true,\"profile\":{\"screenName\":\"AccSet\",\"gender\":1}}]}";

	private Application app;

	/**
	 * Order matters here: pointApp runs first, then USERS is seeded on top of StartTest.SEED, so
	 * every test sees both sets of accounts.
	 */
	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestApp.pointApp(StartTest.SEED);
		TestApp.server().seed(new JSONObject(USERS));
		// As in a fresh process, the push service is bound anew (the tests' services differ).
		MyAuraApplication.pushService = null;
	}

	@After
	public void tearDown() {
		// Cleared on the way out as well, so a push service bound in this test is not reused by
		// whatever runs next.
		MyAuraApplication.pushService = null;
	}

	/**
	 * Takes the application's next started activity, fails unless it is of the expected class,
	 * then builds that activity from the same intent and runs it through setup so its extras reach
	 * it. Each call consumes one entry, so calls must follow the order in which screens were
	 * started.
	 */
	private <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Depth-first search for a view whose tag equals the given object. It returns the first match
	 * in pre-order, or null when none matches. The tag argument must not be null, because equals
	 * is called on it.
	 */
	private static View find(View view, Object tag) {
		if (tag.equals(view.getTag())) {
			return view;
		}
		// A leaf view ends the loop at once because the instanceof check fails, so only ViewGroups
		// are searched further.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), tag);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** What the stand-in answers on a path: the envelope's data. */
	static Object serverData(String path) throws Exception {
		// The server's reply is a JSON envelope, and only its "data" member is returned. That
		// member can be an object or an array, which is why sinaState casts it to JSONArray.
		return new JSONObject(TestApp.call(path)).get("data");
	}

	/**
	 * Only for paths whose data is a JSON object. An array reply would fail this cast.
	 */
	static JSONObject server(String path) throws Exception {
		return (JSONObject) serverData(path);
	}

	/**
	 * NATIVE graphics mode is needed here so that Bitmap.compress writes real JPEG bytes for the
	 * avatar picked from the gallery.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void newUserCompletesProfileAndReachesMainScreen() throws Exception {
		// With no stored user id, the splash screen sends the user on to the first-run guide.
		TestApp.profile().edit().remove("Aura_User_ID").commit();
		android.provider.Settings.Secure.putString(app.getContentResolver(), "android_id", null);
		Robolectric.buildActivity(SplashScreenActivity.class).setup();
		TestApp.settle();
		NewbieGuideActivity guide = next(NewbieGuideActivity.class);
		TestApp.settle();
		// Without a device id the sign-in fails: the guide says so and takes its spinner away.
		guide.findViewById(R.id.auth_skip).performClick();
		TestApp.settle();
		assertEquals(app.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
		// Reads the loader's private progressBar by reflection, because the guide exposes no
		// accessor for it.
		assertEquals(View.GONE, ((View) org.robolectric.util.ReflectionHelpers.getField(guide.loader, "progressBar")).getVisibility());
		android.provider.Settings.Secure.putString(app.getContentResolver(), "android_id", "acc_device");
		guide.findViewById(R.id.auth_skip).performClick();
		TestApp.settle();
		CompleteUserInfoActivity info = next(CompleteUserInfoActivity.class);

		// Avatar from the gallery, through the effect screen.
		File photo = new File(app.getCacheDir(), "acc_photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		info.findViewById(R.id.button_photo).performClick();
		AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 1 of the source dialog is the gallery choice. The pick intent it starts is answered
		// by hand, because no gallery app runs here.
		shadowOf(source.getListView()).performItemClick(1);
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent effect = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(ImageEffectActivity.class.getName(), effect.getComponent().getClassName());
		shadowOf(info).receiveResult(effect, Activity.RESULT_OK, null);

		info.femaleButton.performClick();
		((EditText) info.findViewById(R.id.profile_name)).setText("AccNewbie");
		info.findViewById(R.id.profile_birthday).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// Accepting the date picker unchanged is enough to fill the birthday field. The field's
		// exact text is not checked, only that it is not empty.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(((EditText) info.findViewById(R.id.profile_birthday)).getText().toString().isEmpty());

		info.findViewById(R.id.button_tag).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((CompoundButton) find(info.findViewById(R.id.profile_tag), "music")).performClick();
		// A voice intro: record, stop (the microphone's file stands in), done uploads it.
		info.findViewById(R.id.profile_skip).performClick();
		// The first tap starts recording and the second stops it. Three bytes are then written
		// into audioFile, so the save step has a file to upload.
		info.recordButton.performClick();
		info.recordButton.performClick();
		java.nio.file.Files.write(info.audioFile.toPath(), new byte[] { 1, 2, 3 });
		info.saveButton.performClick();
		TestApp.settle();
		// The closed audio dialog shows that the save step completed.
		assertFalse(info.audioDialog.isShowing());
		info.findViewById(R.id.profile_marker_back).performClick();
		TestApp.settle();

		MainActivity main = next(MainActivity.class);
		// The user id that the sign-in wrote to preferences is used to fetch the new profile back
		// from the server.
		String id = TestApp.profile().getString("Aura_User_ID", null);
		JSONObject me = server("auraUA/getPeopleDetail?myAuraId=" + id + "&foreignId=" + id).getJSONObject("profile");
		assertEquals("AccNewbie", me.getString("screenName"));
		assertEquals(2, me.getInt("gender"));
		assertTrue(me.has("birthday"));
		assertTrue(me.getJSONObject("avatar").getString("big").contains("/files/"));
		assertEquals("AccNewbie", TestApp.profile().getString("Aura_User_NAME", null));
		assertEquals("[\"music\"]", me.getJSONArray("tags").toString());
		assertTrue(me.getString("voiceURL").contains("/files/"));
		assertNotNull(main);
	}

	/**
	 * Opens the first-run guide with no signed-in user, after pending work has settled, as the
	 * starting point for network sign-ins.
	 */
	private NewbieGuideActivity guide() throws Exception {
		TestApp.profile().edit().remove("Aura_User_ID").commit();
		NewbieGuideActivity guide = Robolectric.buildActivity(NewbieGuideActivity.class).setup().get();
		TestApp.settle();
		return guide;
	}

	/** Sina sign-in started by host: no Weibo client here, so its web page opens; the token handed back signs in. */
	private SinaSSOAuthProcessActivity sinaSignIn(Activity host, String token) throws Exception {
		// The host started the Sina process for a result. The same intent is used to build that
		// screen, and later to route its result back to the host.
		Intent start = shadowOf(host).getNextStartedActivityForResult().intent;
		SinaSSOAuthProcessActivity sso = Robolectric.buildActivity(SinaSSOAuthProcessActivity.class, start).setup().get();
		assertTrue(shadowOf(sso).getNextStartedActivityForResult().intent.getStringExtra("url").startsWith("https://api.weibo.com/"));
		// Delivers a web sign-in result that carries the given access_token, as if the Weibo page
		// had returned it. The request code 32973 is passed as it stands.
		shadowOf(sso).callOnActivityResult(32973, Activity.RESULT_OK, new Intent().putExtra("access_token", token));
		TestApp.settle();
		// The result is forwarded only when the sign-in screen has finished. If it stays open, for
		// example behind the merge dialog, the caller has to go on from there.
		if (sso.isFinishing()) {
			shadowOf(host).receiveResult(start, shadowOf(sso).getResultCode(), shadowOf(sso).getResultIntent());
			TestApp.settle();
		}
		return sso;
	}

	/**
	 * Returns the class of the screen started after a Sina sign-in from the guide. This tells a
	 * new user (completion screen) apart from a complete account (main screen).
	 */
	private Class<?> signInWithSina(NewbieGuideActivity guide, String token) throws Exception {
		guide.findViewById(R.id.btn_sina).performClick();
		assertTrue(sinaSignIn(guide, token).isFinishing());
		return Class.forName(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newUserSignsInWithANetwork() throws Exception {
		NewbieGuideActivity guide = guide();
		// A network of the grid opens its sign-in page, coming back through our server.
		GridView grid = guide.findViewById(R.id.auth_accounts);
		shadowOf(grid).performItemClick(0);
		Intent web = shadowOf(guide).getNextStartedActivityForResult().intent;
		assertTrue(web.getStringExtra("url"), web.getStringExtra("url").startsWith("https://login.renren.com/"));
		ActivityController<AuthResultActivity> page = Robolectric.buildActivity(AuthResultActivity.class, web).setup();
		assertEquals(web.getStringExtra("url"), shadowOf(page.get().webView).getLastLoadedUrl());
		assertEquals("Renren", ((TextView) page.get().findViewById(R.id.title_text_view)).getText().toString());
		// Its invite button opens the network's invite page; pressed again, the sign-in page comes back.
		page.get().inviteButton.performClick();
		assertEquals("https://invite.renren.example/", shadowOf(page.get().webView).getLastLoadedUrl());
		page.get().inviteButton.performClick();
		assertEquals(View.GONE, page.get().inviteButton.getVisibility());
		assertEquals(web.getStringExtra("url"), shadowOf(page.get().webView).getLastLoadedUrl());
		// A refused sign-in comes back to the same (single-task) screen without a code: it says so and closes.
		shadowOf(page.get().webView).getWebViewClient().shouldOverrideUrlLoading(page.get().webView, "sns://auth?type=renren&error=access_denied");
		page.newIntent(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.cannotlogin), ShadowToast.getTextOfLatestToast());
		assertTrue(page.get().isFinishing());

		// Sina's token signs a new user in (auth4), to complete the profile.
		assertEquals(CompleteUserInfoActivity.class, signInWithSina(guide, "acc_new_token"));
		// An account that is already complete goes straight to the main screen, signed in.
		assertEquals(MainActivity.class, signInWithSina(guide, "acc_ann_token"));
		assertEquals("acc_ann", TestApp.profile().getString("Aura_User_ID", null));
	}

	/** The main screen of a signed-in user, with the side menu's section (by its item id) opened. */
	private MainActivity mainWithSection(String user, long section) throws Exception {
		// The user id must be stored before MainActivity is built, because the screen reads it as
		// it starts.
		TestApp.profile().edit().putString("Aura_User_ID", user).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getSlidingMenu().toggle(false);
		shadowOf(Looper.getMainLooper()).idle();
		// Searches three side-menu lists by resource id and taps every row whose adapter item id
		// equals section. If no row matches, nothing is tapped, and the current section stays as
		// it is.
		for (int list : new int[] { 2131231430, 2131231431, 2131231432 }) {
			ListView rows = main.sideMenuFragment.getView().findViewById(list);
			for (int i = 0; i < rows.getAdapter().getCount(); i++) {
				if (rows.getAdapter().getItemId(i) == section) {
					shadowOf(rows).performItemClick(i);
				}
			}
		}
		TestApp.settle();
		return main;
	}

	private static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsAreSavedWithQuietHoursThenUserLogsOut() throws Exception {
		// Section 6 is the one that holds btn_more_setting.
		MainActivity main = mainWithSection("acc_set", 6);
		main.findViewById(R.id.btn_more_setting).performClick();
		SettingActivity settings = next(SettingActivity.class);
		((Spinner) settings.findViewById(R.id.spinner_setting_privacy_option)).setSelection(2);
		((Spinner) settings.findViewById(R.id.spinner_setting_sensor_option)).setSelection(1);
		((CompoundButton) settings.findViewById(R.id.cb_setting_push)).setChecked(true);
		settings.findViewById(R.id.rl_setting_title_quiet).performClick();
		// The end seek is stored as a length in hours, not as an end hour. Start 22 plus 8 hours
		// gives 30, which wraps to 06:00 in the label and is saved as noDisturbContinueHours 8.
		settings.startHourSeek.setProgress(22);
		settings.endHourSeek.setProgress(8);
		confirm();
		assertTrue(settings.timeRangeText.getText().toString().startsWith("22:00-06:00"));
		settings.findViewById(R.id.btn_submit).performClick();
		TestApp.settle();
		assertEquals(app.getString(R.string.setting_saved), ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());
		// What was saved is read back from the server: privacy position 2 is stored as "close",
		// and the quiet hours are stored as start and length.
		JSONObject pref = server("auraUA/getMyPreference?myAuraId=acc_set").getJSONObject("preference");
		assertEquals("close", pref.getString("privacy_location"));
		assertEquals("favorite", pref.getString("notify_favorite"));
		assertEquals(22, pref.getInt("noDisturbStartTime"));
		assertEquals(8, pref.getInt("noDisturbContinueHours"));
		assertTrue(pref.getBoolean("isOpenVirateNotification"));
		// The start hour is also kept on the device, as a string.
		assertEquals("22", TestApp.profile().getString("no_disturb_start", null));
		// Opened again, the screen shows what was saved.
		settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals(2, ((Spinner) settings.findViewById(R.id.spinner_setting_privacy_option)).getSelectedItemPosition());

		// Log out: back through the main screen to the splash, and on to the first-run guide.
		settings.findViewById(R.id.rl_setting_title_logut).performClick();
		confirm();
		assertTrue(settings.isFinishing());
		assertNull(TestApp.profile().getString("Aura_User_ID", null));
		// Logging out sends a "logout" action. MainActivity is built with that intent, and it
		// starts the splash screen.
		Intent logout = shadowOf(app).getNextStartedActivity();
		assertEquals("logout", logout.getAction());
		Robolectric.buildActivity(MainActivity.class, logout).setup();
		Intent splash = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
		// The splash screen then runs with no stored user and routes to the first-run guide.
		TestApp.pointApp(null);
		Robolectric.buildActivity(SplashScreenActivity.class, splash).setup();
		TestApp.settle();
		assertEquals(NewbieGuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void privacyScreenShowsLevelsAndCloses() {
		PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
		// Both spinners start at "Only me" without any user input.
		assertEquals("Only me", ((Spinner) privacy.findViewById(R.id.privacy_level_photo)).getSelectedItem());
		assertEquals("Only me", ((Spinner) privacy.findViewById(R.id.privacy_level_identity)).getSelectedItem());
		privacy.findViewById(R.id.headerLeftButton).performClick();
		assertTrue(privacy.isFinishing());
	}

	@Test
	public void signingInOnAnotherDeviceLogsThisOneOut() throws Exception {
		// acc_kick is signed in, and MainActivity connects it to the push channel before the
		// second device appears.
		TestApp.profile().edit().putString("Aura_User_ID", "acc_kick").commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		TestApp.settle();
		try (Socket other = new Socket("127.0.0.1", TestApp.server().getPushPort())) {
			// One newline-terminated JSON frame logs the same user in from a different deviceId,
			// acc_phone2. The server then tells this device that it has been replaced.
			other.getOutputStream().write("{\"event\":\"login\",\"data\":{\"userId\":\"acc_kick\",\"deviceId\":\"acc_phone2\"}}\n".getBytes("UTF-8"));
			TestApp.settle();
		}
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The kick-off notice is posted with notification id 1.
		Notification kicked = shadowOf(nm).getNotification(1);
		assertNotNull(kicked);
		// Out of sight, the app is told by a status-bar notice that opens the main screen.
		Intent open = shadowOf(kicked.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
		// The saved intent is retargeted to MainActivity explicitly, after resolveActivity has
		// confirmed that this is where it leads. The new screen shows the kickoff dialog, and
		// accepting it finishes the screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, open.setClass(app, MainActivity.class)).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(TestApp.text(dialog.getWindow().getDecorView()).contains(app.getString(R.string.kickoff_message)));
		confirm();
		assertTrue(main.isFinishing());
	}

	@Test
	public void updateIsOfferedAtStartAndFromAbout() throws Exception {
		// The installed versionName is kept, both to check the "latest version" toast and to
		// restore the server's version entry afterwards.
		String installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		// Seeds an optional update, acc9.9, whose download link points at the server's /files/
		// path. The remark text is what the offer dialog must show.
		TestApp.server().seed(new JSONObject().put("version", new JSONObject().put("version", "acc9.9")
				.put("type", "optional").put("link", TestApp.url() + "/files/acc.apk").put("remark", "AccFaster")));
		try {
			// After start-up the main screen offers the update.
			MainActivity main = mainWithSection("acc_set", 6);
			AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(offer.isShowing());
			assertTrue(TestApp.text(offer.getWindow().getDecorView()).contains("AccFaster"));
			// Declining the offer at start-up does not stop the manual check in About from
			// offering the update again.
			offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

			// About: the manual check offers it again; taking it starts the download.
			main.findViewById(R.id.btn_more_about).performClick();
			AboutActivity about = next(AboutActivity.class);
			about.findViewById(R.id.about_check_update).performClick();
			TestApp.settle();
			confirm();
			Intent download = shadowOf(app).getNextStartedService();
			// Other services may have started first, so started services are taken in order until
			// the DownloadService one comes up. Its intent carries the Version that was offered.
			while (!download.getComponent().getClassName().endsWith("DownloadService")) {
				download = shadowOf(app).getNextStartedService();
			}
			assertEquals("acc9.9", ((Version) download.getSerializableExtra("version")).getVersion());

			// With no newer version, it says this one is the latest; the links open their screens.
			TestApp.server().seed(new JSONObject().put("version", new JSONObject().put("version", installed).put("type", "ignore")));
			about.findViewById(R.id.about_check_update).performClick();
			TestApp.settle();
			assertTrue(ShadowToast.getTextOfLatestToast().contains(installed));
			about.findViewById(R.id.about_eula).performClick();
			assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			about.findViewById(R.id.about_report).performClick();
			// The report link opens its screen with type 5 as an extra.
			assertEquals(5, shadowOf(app).getNextStartedActivity().getIntExtra("type", 0));
			about.findViewById(R.id.about_review).performClick();
			assertEquals("market", shadowOf(app).getNextStartedActivity().getData().getScheme());
		} finally {
			// Puts back the no-update version entry whether the test passes or fails.
			TestApp.server().seed(new JSONObject().put("version", new JSONObject().put("version", installed).put("type", "ignore")));
		}
	}

	@Test
	public void notificationsAreListedOpenedAndCleared() throws Exception {
		MainActivity main = mainWithSection("acc_note", 5);
		// The server call makes acc_fan follow acc_note. The resulting notice is the newest
		// notification posted.
		server("auraUA/addFavoritePeople?myAuraId=acc_fan&foreignId=acc_note");
		TestApp.settle();
		// The status-bar notice opens the one who followed.
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		// Takes the newest notification, because earlier ones may also be present.
		Intent tapped = shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
		Robolectric.buildActivity(NotificationProcessActivity.class, tapped).setup();
		TestApp.settle();
		Intent person = shadowOf(app).getNextStartedActivity();
		assertEquals(PeopleDetailActivity.class.getName(), person.getComponent().getClassName());

		// The list, from the messages screen: it shows the notice, opens it, and clears.
		main.findViewById(R.id.btn_right).performClick();
		NotifActivity list = next(NotifActivity.class);
		assertTrue(TestApp.text(list.listView), TestApp.text(list.listView).contains("AccFan"));
		// ListView item positions include header views, so getHeaderViewsCount() points at the
		// first notice row.
		shadowOf(list.listView).performItemClick(list.listView.getHeaderViewsCount());
		assertEquals(PeopleDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		list.findViewById(R.id.title_right).performClick();
		confirm();
		// The clear action, once confirmed, empties the activity's own notification list.
		assertEquals(0, list.notifications.size());
	}

	@Test
	public void expiredSignInIsNoticedAndRenewed() throws Exception {
		// The flag is reset because it is static and could carry a value over from an earlier
		// test.
		MyAuraApplication.snsAuthorizing = false;
		// A device that has run before: the networks' names are on file when the push service starts.
		mainWithSection("acc_set", 5);
		TestApp.push.startCommand(0, 1);
		MainActivity main = mainWithSection("acc_exp", 5);
		// The server tells of the expired network when the push channel logs in; the notice names it.
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		Notification notice = shown.get(shown.size() - 1);
		// The newest notice must name Sina, because acc_exp's Sina link is marked expired in
		// USERS.
		assertTrue(String.valueOf(shadowOf(notice).getContentText()).contains("Sina"));
		// It is kept in the list, from where it opens too.
		main.findViewById(R.id.btn_right).performClick();
		NotifActivity list = next(NotifActivity.class);
		shadowOf(list.listView).performItemClick(list.listView.getHeaderViewsCount());
		SystemNotificationShowActivity listed = next(SystemNotificationShowActivity.class);
		// The listed notice carries the AuraNotification under the extra key "notifcation",
		// spelled as the app spells it, with "sina" as its target.
		assertEquals("sina", ((AuraNotification) listed.getIntent().getSerializableExtra("notifcation")).getTargetUrl());
		Robolectric.buildActivity(NotificationProcessActivity.class, shadowOf(notice.contentIntent).getSavedIntent()).setup();
		SystemNotificationShowActivity show = next(SystemNotificationShowActivity.class);
		View relogin = show.findViewById(R.id.btn_single_content);
		assertEquals(View.VISIBLE, relogin.getVisibility());
		// Signing in again renews the link, and the button goes.
		relogin.performClick();
		// The show screen is the host this time. The new token renews acc_exp's link, which
		// sinaState reports as state 1.
		assertTrue(sinaSignIn(show, "acc_exp_token2").isFinishing());
		assertEquals(View.GONE, relogin.getVisibility());
		assertEquals(1, sinaState("acc_exp"));
	}

	@Test
	public void sideMenuSwitchesSectionsAndOpensMyProfile() throws Exception {
		// The stored name is what the side-menu header shows.
		TestApp.profile().edit().putString("Aura_User_NAME", "AccSet").commit();
		MainActivity main = mainWithSection("acc_set", 2);
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainContent) instanceof FriendListFragment);
		// The header shows my name and opens my profile, as the server has it.
		View header = main.sideMenuFragment.getView();
		assertTrue(TestApp.text(header).contains("AccSet"));
		// The header item is reached by raw resource id. Tapping it loads the user's own profile
		// into the main content area.
		header.findViewById(2131231428).performClick();
		TestApp.settle();
		android.support.v4.app.Fragment mine = main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
		assertTrue(mine instanceof ProfileFragment);
		assertTrue(TestApp.text(mine.getView()).contains("AccSet"));
		// From my profile: friends (type 1), followers (type 6), favourites, and the edit screen.
		int[] counts = { 2131230876, 2131230883, 2131230879 };
		int[] types = { 1, 6, 0 };
		for (int i = 0; i < counts.length; i++) {
			mine.getView().findViewById(counts[i]).performClick();
			assertEquals(types[i], shadowOf(app).getNextStartedActivity().getIntExtra("type", -1));
		}
		mine.getView().findViewById(2131231464).performClick();
		assertEquals(AuraUserEditActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// The More screen's links open their screens.
		main = mainWithSection("acc_set", 6);
		int[] links = { R.id.btn_more_my_topics, R.id.btn_more_search, R.id.btn_more_invite, R.id.btn_more_my_hot_site };
		Class<?>[] screens = { MyTopicsActivity.class, SearchPeopleSelectSnsActivity.class,
				InviteMainActivity.class, PostActivity.class };
		for (int i = 0; i < links.length; i++) {
			main.findViewById(links[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Taps Sina in the More screen's grid and signs in there. */
	private SinaSSOAuthProcessActivity linkSina(MainActivity main, String token) throws Exception {
		// Grid item 0 of the social grid on the More screen is Sina.
		shadowOf((GridView) main.findViewById(R.id.grid_more_socialcircle)).performItemClick(0);
		return sinaSignIn(main, token);
	}

	private static int sinaState(String user) throws Exception {
		// authorise/list returns an array, and its first entry is Sina. In these tests state 1
		// means linked and 0 means unlinked.
		return ((JSONArray) serverData("authorise/list?myAuraId=" + user)).getJSONObject(0).getInt("state");
	}

	@Test
	public void networkIsLinkedUnboundAndMergedFromAnOlderAccount() throws Exception {
		// Reset here too, because the static flag could still carry an earlier value.
		MyAuraApplication.snsAuthorizing = false;
		MainActivity main = mainWithSection("acc_link", 6);
		SinaSSOAuthProcessActivity sso = linkSina(main, "acc_link_token");
		assertTrue(sso.isFinishing());
		assertEquals(1, sinaState("acc_link"));

		// Linked, it can be unbound.
		GridView grid = main.findViewById(R.id.grid_more_socialcircle);
		// Tapping an already-linked network opens a dialog. Its neutral button unbinds the link,
		// and the server then reports state 0.
		shadowOf(grid).performItemClick(0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TestApp.settle();
		assertEquals(0, sinaState("acc_link"));

		// An account another (older) user holds: after confirming, it moves over to this user.
		sso = linkSina(main, "acc_old_token");
		AlertDialog merge = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(TestApp.text(merge.getWindow().getDecorView()).contains("AccOld"));
		// The dialog is dark: its texts are light, and the confirm button reads as one.
		assertTrue(android.graphics.Color.luminance(((TextView) merge.findViewById(R.id.tv_accept)).getCurrentTextColor()) > 0.5f);
		assertEquals("OK", merge.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		confirm();
		TestApp.settle();
		assertTrue(sso.isFinishing());
		// After the merge, acc_link holds Sina and acc_old loses it, while the device stays signed
		// in as acc_link.
		assertEquals(1, sinaState("acc_link"));
		assertEquals(0, sinaState("acc_old"));
		assertEquals("acc_link", TestApp.profile().getString("Aura_User_ID", null));
	}
}
