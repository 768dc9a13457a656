/*
 * Exercises the app's people features under Robolectric against a test server that TestApp is
 * configured with from JSON. setUp seeds the signed-in user ppl_me, seventeen people spaced about
 * 11 m apart in latitude north of her, one man far away in Sydney, two places and one network, and
 * stores her id in the app's preferences so every screen starts signed in as her. Each test drives
 * the UI through small helpers (startMain, pull, find, rows, pick, press, open, fromMore) and
 * checks the outcome either in the visible text or directly on the server through api and follows.
 * Steps that start work are followed by TestApp.settle, and the assertions after them rely on it.
 */
package com.pelridex.myaura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.net.Uri;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.pelridex.myaura.auth.SinaSSOAuthProcessActivity;
import com.pelridex.myaura.fragment.people.PeopleFragment;


import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** People: nearby list and grid, a person's profile, search, matches, my profile, networks, the app wall. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

	/**
	 * The application under test, taken fresh in setUp; popups and started activities are read
	 * from its shadow.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// ppl_me is a woman (gender 2) at (48.1, 11.5), linked to sina as ppl_sme; the other
		// people are appended after her into one JSON array.
		StringBuilder users = new StringBuilder("{\"id\":\"ppl_me\",\"profile\":{\"screenName\":\"Pia\",\"gender\":2},\"lat\":48.1,\"lng\":11.5,\"auths\":{\"sina\":\"ppl_sme\"}}");
		// Seventeen people around (48.1, 11.5), nearest first; odd ones are women.
		for (int i = 0; i < 17; i++) {
			// Worked example: i = 0 gives ppl_00 named Near00, gender 1, lat about 48.1001; i = 5
			// gives gender 2 and, through the %s right after lng 11.5, an extra auths field, so
			// Near05 is the only nearby person linked to sina.
			users.append(String.format(",{\"id\":\"ppl_%02d\",\"profile\":{\"screenName\":\"Near%02d\",\"gender\":%d},\"lat\":%s,\"lng\":11.5%s}",
					i, i, 1 + i % 2, 48.1 + 0.0001 * (i + 1), i == 5 ? ",\"auths\":{\"sina\":\"ppl_s5\"}" : ""));
		}
		// A man at the same coordinates as the Harbour Bridge place, so he only shows when people
		// are listed around Sydney.
		users.append(",{\"id\":\"ppl_far\",\"profile\":{\"screenName\":\"Faraway\",\"gender\":1},\"lat\":-33.9,\"lng\":151.2}");
		TestApp.pointApp("{\"networks\":[{\"name\":\"Sina\",\"source\":\"sina\",\"scope\":\"all\"}],\"googleIp\":\"127.0.0.1:" + TestApp.server().getPort() + "\",\"users\":[" + users + "],"
				+ "\"places\":[{\"id\":\"ppl_p1\",\"name\":\"Marienplatz\",\"address\":\"Marienplatz 1, Munich\",\"lat\":48.1,\"lng\":11.5},"
				+ "{\"id\":\"ppl_p2\",\"name\":\"Harbour Bridge\",\"address\":\"Bradfield Hwy, Sydney\",\"lat\":-33.9,\"lng\":151.2}]}");
		// commit writes the id synchronously, so it is in place before any activity reads it.
		TestApp.profile().edit().putString("Aura_User_ID", "ppl_me").commit();
	}

	/**
	 * Every test that needs the nearby list starts here; the device is placed at ppl_me's seeded
	 * coordinates, with settling before and after, so the list around that point is loaded when it
	 * returns.
	 */
	private MainActivity startMain() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.settle();
		TestApp.locateAt(48.1, 11.5);
		TestApp.settle();
		return main;
	}

	private static PeopleFragment people(MainActivity main) {
		return (PeopleFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
	}

	private static void pull(View list) {
		// One gesture with a single timestamp: press at y = 0, drag to y = 900, release there, a
		// long downward pull at x = 10 for pull-to-refresh.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 900, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 900, 0));
	}

	/**
	 * Depth-first search returning the first view of the type that is itself VISIBLE; a hidden
	 * match is skipped but its children are still searched, and parents' visibility is not
	 * checked. Returns null when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
			return (T) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The text of every row a list holds, shown or not. */
	static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		// Each row is built from the adapter with a null convertView, so rows scrolled out of view
		// count too, as do any headers or footers the adapter holds.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(TestApp.text(list.getAdapter().getView(i, null, list)));
		}
		return out.toString();
	}

	/** Taps a row of the menu that popped up last. */
	private void pick(int row) {
		// The popup's list is looked up by a numeric resource id; idling afterwards lets the
		// click's posted work finish before the caller reads the next popup.
		ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(2131231331);
		menu.performItemClick(menu.getAdapter().getView(row, null, menu), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void nearbyListGridRefreshLoadMoreAddressFilterAndSearch() throws Exception {
		MainActivity main = startMain();
		View screen = people(main).getView();
		ListView list = screen.findViewById(R.id.people_list);
		String shown = TestApp.text(screen);
		assertTrue(shown, shown.contains("Near00") && shown.contains("Marienplatz 1, Munich"));
		// Row count before refreshing, footer included.
		int rows = list.getAdapter().getCount();
		// Pull to refresh loads the first page again; the footer loads the next one.
		pull(list);
		TestApp.settle();
		// A refresh reloads the first page, so the count stays the same.
		assertEquals(rows, list.getAdapter().getCount());
		// The last adapter row is the load-more footer; the check accepts either the last seeded
		// person showing or the count having grown.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		TestApp.settle();
		assertTrue(rows + " " + list.getAdapter().getCount() + TestApp.text(list), TestApp.text(list).contains("Near16") || list.getAdapter().getCount() > rows);
		// The grid shows the same people.
		((TabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTabByTag("grid");
		TestApp.settle();
		// The grid's adapter must hold exactly as many entries as the fragment's people list.
		assertEquals(people(main).getPeople().size(), find(screen, GridView.class).getAdapter().getCount());
		((TabHost) screen.findViewById(android.R.id.tabhost)).setCurrentTabByTag("list");
		TestApp.settle();

		// Filter: women only.
		screen.findViewById(R.id.btn_right).performClick();
		pick(0);
		View filter = shadowOf(app).getLatestPopupWindow().getContentView();
		((RadioButton) filter.findViewById(R.id.radio_female)).setChecked(true);
		filter.findViewById(R.id.search_button).performClick();
		TestApp.settle();
		shown = TestApp.text(screen.findViewById(R.id.people_list));
		// Near01 is a woman and Near00 a man, so this shows the gender filter applied.
		assertTrue(shown, shown.contains("Near01") && !shown.contains("Near00"));

		// Search near a typed place.
		Intent search = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Harbour Bridge");
		// Harbour Bridge is a seeded place, so its address must appear once the people around it
		// load.
		main.onNewIntent(search);
		TestApp.settle();
		shown = TestApp.text(screen);
		assertTrue(shown, shown.contains("Bradfield Hwy, Sydney"));
		// A place that cannot be found keeps the last one, around which the filter then reloads.
		main.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Atlantis"));
		TestApp.settle();
		screen.findViewById(R.id.btn_right).performClick();
		pick(0);
		filter = shadowOf(app).getLatestPopupWindow().getContentView();
		((RadioButton) filter.findViewById(R.id.radio_male)).setChecked(true);
		filter.findViewById(R.id.search_button).performClick();
		TestApp.settle();
		// Faraway is the only man near Sydney, so seeing him shows the male filter reloaded around
		// Harbour Bridge rather than around the device.
		assertTrue(TestApp.text(screen).contains("Faraway"));
	}

	@Test
	public void nearbyFilteredByANetworkListsOnlyThoseLinkedToIt() throws Exception {
		// The networks come from the server at the first start; the filter offers them from then on.
		startMain();
		// Only this second MainActivity is used, after the first one has fetched the network list.
		View screen = people(startMain()).getView();
		screen.findViewById(R.id.btn_right).performClick();
		pick(0);
		View filter = shadowOf(app).getLatestPopupWindow().getContentView();
		// The first visible toggle in the network section is the seeded Sina entry.
		find(filter.findViewById(R.id.sns_layout), android.widget.ToggleButton.class).performClick();
		filter.findViewById(R.id.search_button).performClick();
		TestApp.settle();
		String shown = rows(screen.findViewById(R.id.people_list));
		// Near05 is the only nearby person linked to sina; Near00 is not.
		assertTrue(shown, shown.contains("Near05") && !shown.contains("Near00"));
	}

	static JSONObject api(String pathAndQuery) throws Exception {
		// Calls the server through TestApp.call and returns the data object of its JSON reply; a
		// reply without data makes getJSONObject throw JSONException.
		return new JSONObject(TestApp.call(pathAndQuery)).getJSONObject("data");
	}

	private <T extends Activity> T open(Intent next, Class<T> type) throws Exception {
		// Checks that the recorded intent targets the expected class before building it; the
		// screen is made visible, given window focus and settled before it is returned.
		assertEquals(type.getName(), next.getComponent().getClassName());
		T screen = Robolectric.buildActivity(type, next).setup().visible().get();
		screen.onWindowFocusChanged(true);
		TestApp.settle();
		return screen;
	}

	private static boolean follows(String who, String whom) throws Exception {
		// Lists who's favourites and checks for whom's id as a quoted JSON string, so a longer id
		// that merely contains it does not count.
		return api("auraUA/getFavoritePeoples?myAuraId=" + who + "&foreignId=" + who).toString().contains("\"" + whom + "\"");
	}

	@Test
	public void profileFollowBlacklistFavouritesFriendsPostsAndGroups() throws Exception {
		// Seeded relations: Near05 and Near06 follow each other, Near07 follows Near05 alone, and
		// Near05 posts to sina; the profile sections below show these.
		api("auraUA/addFavoritePeople?myAuraId=ppl_05&foreignId=ppl_06");
		api("auraUA/addFavoritePeople?myAuraId=ppl_06&foreignId=ppl_05");
		api("auraUA/addFavoritePeople?myAuraId=ppl_07&foreignId=ppl_05");
		api("auraMessenger/createForSNS?myAuraId=ppl_05&targetSources=sina&content=hello+from+five");
		MainActivity main = startMain();
		ListView list = people(main).getView().findViewById(R.id.people_list);
		int row = 0;
		// Finds the adapter position of Near05's row; its item id then comes from the adapter.
		while (!TestApp.text(list.getAdapter().getView(row, null, list)).contains("Near05")) {
			row++;
		}
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		PeopleDetailActivity detail = open(shadowOf(app).getNextStartedActivity(), PeopleDetailActivity.class);
		View page = detail.getWindow().getDecorView();
		String shown = TestApp.text(page);
		assertTrue(shown, shown.contains("Near05"));

		// Follow, then unfollow after confirming.
		page.findViewById(R.id.relation_button).performClick();
		TestApp.settle();
		assertTrue(follows("ppl_me", "ppl_05"));
		page.findViewById(R.id.relation_button).performClick();
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.settle();
		assertFalse(follows("ppl_me", "ppl_05"));

		// Blacklist from the menu.
		page.findViewById(R.id.menu_button).performClick();
		// Menu row 1 puts Near05 on my blacklist, which the server then reports; it is removed
		// again so the rest of the test sees an ordinary profile.
		pick(1);
		TestApp.settle();
		assertTrue(api("auraUA/getPeopleDetail?myAuraId=ppl_me&foreignId=ppl_05").getBoolean("inBlackList"));
		api("auraUA/removeFromBlackList?myAuraId=ppl_me&foreignId=ppl_05");

		// Friends, followers, favourites, posts and groups open from the profile.
		page.findViewById(R.id.fans_layout).performClick();
		assertTrue(TestApp.text(open(shadowOf(app).getNextStartedActivity(), FriendsActivity.class).getWindow().getDecorView()).contains("Near06"));
		page.findViewById(R.id.visits_layout).performClick();
		assertTrue(TestApp.text(open(shadowOf(app).getNextStartedActivity(), FriendsActivity.class).getWindow().getDecorView()).contains("Near07"));
		page.findViewById(R.id.favorites_layout).performClick();
		assertTrue(TestApp.text(open(shadowOf(app).getNextStartedActivity(), AuraUserFavoritesActivity.class).getWindow().getDecorView()).contains("Near06"));
		page.findViewById(R.id.show_more_icon).performClick();
		assertTrue(TestApp.text(open(shadowOf(app).getNextStartedActivity(), PeoplePostsActivity.class).getWindow().getDecorView()).contains("hello from five"));

		// The same profile from a link.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myaura://people?id=ppl_05&source=pelridex&name=Near05"));
		link.setClass(app, PeopleDetailActivity.class);
		assertTrue(TestApp.text(open(link, PeopleDetailActivity.class).getWindow().getDecorView()).contains("Near05"));
	}

	/** Opens More from the side menu and clicks one of its buttons; returns the intent it started. */
	private Intent fromMore(int button) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.settle();
		// The side menu's list is found by numeric id; its child 1, passed with id 6, opens More.
		ListView third = main.sideMenuFragment.getView().findViewById(2131231432);
		third.performItemClick(third.getChildAt(1), 1, 6);
		TestApp.settle();
		main.getSupportFragmentManager().findFragmentById(R.id.mainContent).getView().findViewById(button).performClick();
		// Null when the button started no activity, as when it shows a dialog instead.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void searchInAppByKeywordAndFriendsOnALinkedNetwork() throws Exception {
		SearchPeopleSelectSnsActivity where = open(fromMore(R.id.btn_more_search), SearchPeopleSelectSnsActivity.class);
		ListView rows = where.findViewById(R.id.lv_friends_selectsns);
		// Two rows: row 0 searches people in the app, row 1 is the seeded Sina network.
		assertEquals(2, rows.getAdapter().getCount());
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		SearchResultAuraUserActivity found = open(shadowOf(app).getNextStartedActivity(), SearchResultAuraUserActivity.class);
		android.widget.EditText input = found.findViewById(R.id.edittext_header_title);
		// The lower-case near1 must still find Near10 to Near16, such as Near12, and not Near05.
		input.setText("near1");
		// Focus goes to the input before the clear-search icon is clicked; that click runs the
		// search.
		shadowOf(found).setCurrentFocus(input);
		found.findViewById(R.id.iv_clear_search).performClick();
		TestApp.settle();
		String shown = rows(found.findViewById(R.id.lv_friends));
		assertTrue(shown, shown.contains("Near12") && !shown.contains("Near05"));
		// The keyboard's own action key searches too.
		input.setText("near05");
		android.view.inputmethod.EditorInfo ime = new android.view.inputmethod.EditorInfo();
		// Performs the action encoded in the input's IME options; the next check requires the
		// no-enter-action flag to be unset, so the keyboard offers that action key.
		input.onCreateInputConnection(ime).performEditorAction(ime.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
		assertEquals(0, ime.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		TestApp.settle();
		shown = rows(found.findViewById(R.id.lv_friends));
		assertTrue(shown, shown.contains("Near05") && !shown.contains("Near12"));
		// A search that finds no one leaves none of the earlier results.
		input.setText("nobodyhere");
		found.findViewById(R.id.iv_clear_search).performClick();
		TestApp.settle();
		shown = rows(found.findViewById(R.id.lv_friends));
		// The earlier result Near05 must be gone after a search with no matches.
		assertFalse(shown, shown.contains("Near05"));

		// A linked network's row lists who else linked it.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		shown = rows(open(shadowOf(app).getNextStartedActivity(), FriendsActivity.class).findViewById(R.id.people_list));
		// Near05 linked sina and Near06 did not, so only the first is listed.
		assertTrue(shown, shown.contains("Near05") && !shown.contains("Near06"));
	}

	@Test
	public void matchesByRadarWithGenderChoiceArriveByPushAndOpen() throws Exception {
		api("auraUA/addFavoritePeople?myAuraId=ppl_me&foreignId=ppl_15");
		api("auraUA/addFavoritePeople?myAuraId=ppl_me&foreignId=ppl_13");
		api("auraUA/addFavoritePeople?myAuraId=ppl_13&foreignId=ppl_me");
		MainActivity main = startMain();
		ListView menu = main.sideMenuFragment.getView().findViewById(2131231430);
		// Child 2, with id 1, of the side menu list opens the radar.
		menu.performItemClick(menu.getChildAt(2), 2, 1);
		TestApp.settle();
		View screen = main.getSupportFragmentManager().findFragmentById(R.id.mainContent).getView();
		screen.findViewById(R.id.lookingForMale).performClick();
		screen.findViewById(R.id.iconImage).performClick();
		// Settles up to four times until at least seven rows have arrived through the push
		// channel, so slow delivery does not fail the test and missing delivery cannot loop
		// forever.
		for (int i = 0; i < 4 && screen.<ListView>findViewById(R.id.userListView).getAdapter().getCount() < 7; i++) {
			TestApp.settle();
		}
		ListView list = screen.findViewById(R.id.userListView);
		// Seven women were found near me; they came through the push channel.
		assertTrue(rows(list), list.getAdapter().getCount() >= 7);
		// Each reads its own relation. The first page lists the farthest: I follow Near15, Near13 and I
		// follow each other, Near11 is a woman like me.
		java.util.Map<String, String> want = java.util.Map.of("Near15", "Friend\n", "Near13", "Mutual friend\n", "Near11", "Acquaintance\n");
		int seen = 0;
		// Only data rows are read: headers and footers are skipped by index, and each row's item
		// gives the person's name.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			String name = ((com.pelridex.myaura.bean.AuraNotification) list.getAdapter().getItem(i)).getTitle();
			String row = TestApp.text(list.getAdapter().getView(i, null, list));
			if (want.containsKey(name)) {
				assertTrue(name + ": " + row, row.contains(want.get(name)));
				seen++;
			}
		}
		// All three expected people must appear, each with its own label.
		assertEquals(rows(list), 3, seen);
		// Back from the results goes back to the radar.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.radar_panel).getVisibility());
		assertFalse(main.getSlidingMenu().isMenuShowing());
		int first = list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(first, null, list), first, list.getAdapter().getItemId(first));
		// The card shows the person of that row (the server is shared, so others near here may match too).
		String name = ((com.pelridex.myaura.bean.AuraNotification) list.getAdapter().getItem(first)).getTitle();
		String shown = TestApp.text(open(shadowOf(app).getNextStartedActivity(), PeopleYuanfenActivity.class).getWindow().getDecorView());
		assertTrue(shown, !name.isEmpty() && shown.contains(name));
	}

	@Test
	public void olderRadarScreenAsksForMenByTapAndOpensAMatch() throws Exception {
		// As the main screen does at start: the signed-in user's push channel is bound first.
		MyAuraApplication.userId = "ppl_me";
		MyAuraApplication.getPushService();
		TestApp.settle();
		RequestYuanfenActivity radar = Robolectric.buildActivity(RequestYuanfenActivity.class).setup().visible().get();
		radar.findViewById(R.id.allowFemale).performClick();
		radar.findViewById(R.id.radarImage).performClick();
		TestApp.settle();
		ListView list = radar.findViewById(R.id.listview);
		int first = list.getHeaderViewsCount();
		// The first data row's item; null would mean no match arrived.
		com.pelridex.myaura.bean.AuraNotification match = (com.pelridex.myaura.bean.AuraNotification) list.getAdapter().getItem(first);
		// Matches came through the push channel, men only.
		assertTrue(rows(list), match != null && match.getPeople().getProfile().getGender() == 1);
		list.performItemClick(list.getAdapter().getView(first, null, list), first, list.getAdapter().getItemId(first));
		String shown = TestApp.text(open(shadowOf(app).getNextStartedActivity(), PeopleYuanfenActivity.class).getWindow().getDecorView());
		assertTrue(shown, shown.contains(match.getTitle()));
	}

	/** The dialog that popped up last, with its button clicked. */
	private static android.app.AlertDialog press(int button) {
		// Clicks the latest dialog's button, then idles the looper so the click's effects are done
		// before returning.
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void editMyProfileTextChoiceBirthdayAvatarAndVoice() throws Exception {
		MainActivity main = startMain();
		// The side menu entry and the profile's edit button are found by numeric ids; the started
		// intent is kept to send the edit result back later.
		main.sideMenuFragment.getView().findViewById(2131231428).performClick();
		TestApp.settle();
		View mine = main.getSupportFragmentManager().findFragmentById(R.id.mainContent).getView();
		mine.findViewById(2131231464).performClick();
		Intent toEdit = shadowOf(app).getNextStartedActivity();
		AuraUserEditActivity edit = open(toEdit, AuraUserEditActivity.class);
		assertTrue(TestApp.text(edit.getWindow().getDecorView()).contains("Pia"));

		// A voice intro: record, stop, then upload it from the record dialog.
		edit.findViewById(R.id.aura_user_edit_record_play).performClick();
		// The first record press starts recording; a few bytes are written at the record path so
		// there is a file to upload, then record is pressed again and stop uploads it, after which
		// the server profile has a voiceURL.
		edit.recordDialog.findViewById(R.id.audio_record).performClick();
		java.nio.file.Files.write(new java.io.File(AuraUserEditActivity.audioFilePath).toPath(), new byte[] { 35, 33, 65, 77, 82 });
		edit.recordDialog.findViewById(R.id.audio_record).performClick();
		edit.recordDialog.findViewById(R.id.audio_stop).performClick();
		TestApp.settle();
		assertTrue(api("auraUA/getPeopleDetail?myAuraId=ppl_me&foreignId=ppl_me").getJSONObject("profile").has("voiceURL"));

		// Name by a text dialog, blood type by a choice, birthday by the date picker.
		edit.findViewById(R.id.aura_user_edit_nickname_row).performClick();
		// The nickname dialog's first visible EditText gets the new name.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.EditText.class).setText("Pia Neu");
		press(DialogInterface.BUTTON_POSITIVE);
		edit.findViewById(R.id.aura_user_edit_blood_row).performClick();
		ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// The choice at position 2 is saved as blood value 2.
		choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
		edit.findViewById(R.id.aura_user_edit_birthdaybtn).performClick();
		// DatePicker months count from 0, so 4 is May; only the year is checked later.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.DatePicker.class).updateDate(1990, 4, 20);
		press(DialogInterface.BUTTON_POSITIVE);
		// A new avatar picked from the gallery, through the effect screen.
		edit.findViewById(R.id.aura_user_edit_avatar).performClick();
		ListView sources = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// Row 1 of the avatar source dialog picks from the gallery; its request is answered with a
		// 60 by 40 PNG file Uri, which starts the effect screen, answered in turn with an empty OK
		// result.
		sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
		java.io.File photo = new java.io.File(app.getCacheDir(), "ppl_photo.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
			android.graphics.Bitmap.createBitmap(60, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent effect = shadowOf(edit).getNextStartedActivityForResult().intent;
		shadowOf(edit).receiveResult(effect, Activity.RESULT_OK, new Intent());

		edit.findViewById(R.id.head_button_save).performClick();
		TestApp.settle();
		JSONObject saved = api("auraUA/getPeopleDetail?myAuraId=ppl_me&foreignId=ppl_me").getJSONObject("profile");
		assertEquals("Pia Neu", saved.getString("screenName"));
		assertEquals(2, saved.getInt("blood"));
		// Date.getYear counts from 1900, hence the addition.
		assertEquals(1990, new java.util.Date(saved.getLong("birthday")).getYear() + 1900);
		assertTrue(saved.toString(), saved.has("avatar"));
		// My profile shows the saved name.
		assertTrue(edit.isFinishing());
		// The edit screen's result is handed back to MainActivity by hand so my profile shows the
		// new name.
		shadowOf(main).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		TestApp.settle();
		assertTrue(TestApp.text(mine).contains("Pia Neu"));
		// The voice intro plays from my profile (the device's player takes any clip as a minute long).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		mine.findViewById(2131230870).performClick();
		TestApp.settle();
		android.app.Dialog player = ShadowDialog.getLatestDialog();
		assertTrue(player.isShowing() && player.findViewById(R.id.imgAnim) != null);
		com.pelridex.myaura.base.VoicePlayer.stop();
		assertFalse(player.isShowing());
	}

	@Test
	public void linkANetworkFromTheSocialScreen() throws Exception {
		// Adds ppl_new in Sydney with no linked network and signs in as her; the static
		// snsAuthorizing flag is reset to false before the flow starts.
		TestApp.pointApp("{\"users\":[{\"id\":\"ppl_new\",\"profile\":{\"screenName\":\"Nora\",\"gender\":2},\"lat\":-33.9,\"lng\":151.2}]}");
		TestApp.profile().edit().putString("Aura_User_ID", "ppl_new").commit();
		MyAuraApplication.snsAuthorizing = false;
		// With no network linked, my profile in More offers to link one first.
		Intent next = fromMore(R.id.btn_more_my_profile);
		// No activity starts; a dialog offers to link a network first, and its positive button
		// opens SocialActivity.
		assertEquals(null, next);
		press(DialogInterface.BUTTON_POSITIVE);
		SocialActivity social = open(shadowOf(app).getNextStartedActivity(), SocialActivity.class);
		ListView networks = social.findViewById(android.R.id.list);
		assertTrue(rows(networks), rows(networks).contains("Sina"));
		networks.performItemClick(networks.getChildAt(0), 0, 0);
		// The Sina row starts the sign-in screen for a result; that screen's own pending request
		// is consumed, then answered under request code 32973 with an access_token extra.
		Intent start = shadowOf(social).getNextStartedActivityForResult().intent;
		SinaSSOAuthProcessActivity sso = Robolectric.buildActivity(SinaSSOAuthProcessActivity.class, start).setup().get();
		shadowOf(sso).getNextStartedActivityForResult();
		shadowOf(sso).callOnActivityResult(32973, Activity.RESULT_OK, new Intent().putExtra("access_token", "ppl_new_token"));
		TestApp.settle();
		// The sign-in result is passed back to SocialActivity, which finishes; the server then
		// lists sina among ppl_new's auths.
		shadowOf(social).receiveResult(start, shadowOf(sso).getResultCode(), shadowOf(sso).getResultIntent());
		assertTrue(social.isFinishing());
		assertTrue(TestApp.server().toString(), api("auraUA/getPeopleDetail?myAuraId=ppl_new&foreignId=ppl_new").getJSONArray("auths").toString().contains("sina"));
	}

	@Test
	public void appWallOpensFromMoreAndCloses() throws Exception {
		UmengAppListActivity wall = open(fromMore(R.id.btn_more_aura_plus), UmengAppListActivity.class);
		// The wall shows its title string and closes from its close button.
		assertTrue(TestApp.text(wall.getWindow().getDecorView()).contains(app.getString(R.string.title_umeng_apps)));
		wall.findViewById(R.id.titlebar_close).performClick();
		assertTrue(wall.isFinishing());
	}

	@Test
	public void aPersonsGroupsFromTheirProfile() throws Exception {
		// Isar Rowers has only ppl_05 and Chess Club only ppl_06, so Near05's group list must show
		// the first alone.
		TestApp.pointApp("{\"groups\":[{\"id\":\"ppl_g1\",\"name\":\"Isar Rowers\",\"owner\":\"ppl_05\",\"members\":[\"ppl_05\"]},"
				+ "{\"id\":\"ppl_g2\",\"name\":\"Chess Club\",\"owner\":\"ppl_06\",\"members\":[\"ppl_06\"]}]}");
		startMain();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myaura://people?id=ppl_05&source=pelridex&name=Near05")).setClass(app, PeopleDetailActivity.class);
		// Near05's profile opens from a myaura link, and its group section opens
		// UserGroupsActivity.
		open(link, PeopleDetailActivity.class).findViewById(R.id.user_group_section).performClick();
		String shown = TestApp.text(open(shadowOf(app).getNextStartedActivity(), UserGroupsActivity.class).getWindow().getDecorView());
		assertTrue(shown, shown.contains("Isar Rowers") && !shown.contains("Chess Club"));
	}
}
