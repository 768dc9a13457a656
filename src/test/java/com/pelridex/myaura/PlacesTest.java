/*
 * Robolectric tests that drive the app's place screens against a local test server and check both
 * what the screens show and what the server then holds. setUp seeds that server through
 * TestApp.pointApp with two users and two places, then signs in poi_me. The static helpers do the
 * shared work: they take the next started intent from the application shadow, build and focus the
 * target activity, tap list rows through the adapter, and read a place as the app would. Each test
 * builds a screen, clicks through it, and waits with TestApp.settle before each assertion so that
 * loads in flight can finish. Because lastLocation is static, tearDown clears it after every test.
 */
package com.pelridex.myaura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.android.maps.MapView;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.map.baidu.BaiduMapActivity;
import com.pelridex.myaura.map.baidu.BaiduMapPeopleShowActivity;
import com.pelridex.myaura.map.google.GoogleMapActivity;
import com.pelridex.myaura.map.google.GoogleMapPeopleShowActivity;
import com.pelridex.myaura.util.JsonMapper;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Places: nearby, a place's page, favourites, news and specials, footprint, posts and comments, maps, location. */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

	@Before
	public void setUp() throws Exception {
		// The seed takes its networks from StartTest.SEED and points googleIp at the local
		// server's port. poi_me and poi_cafe sit on the same point. poi_bo is 0.0001° of latitude
		// away, about 11 m. poi_pier is about 0.005° of latitude (about 556 m) north and 0.001° of
		// longitude west. poi_cafe has source sina, one event and one special; poi_pier has source
		// tencent.
		TestApp.pointApp("{\"networks\":" + new JSONObject(StartTest.SEED).get("networks") + ",\"googleIp\":\"127.0.0.1:" + TestApp.server().getPort() + "\",\"users\":["
				+ "{\"id\":\"poi_me\",\"completed\":true,\"profile\":{\"screenName\":\"Pam\",\"gender\":2},\"lat\":-41.29,\"lng\":174.78},"
				+ "{\"id\":\"poi_bo\",\"completed\":true,\"profile\":{\"screenName\":\"Bo\",\"gender\":1},\"lat\":-41.2901,\"lng\":174.78}],"
				+ "\"places\":[{\"id\":\"poi_cafe\",\"name\":\"Cuba Cafe\",\"address\":\"Cuba St 1, Wellington\",\"lat\":-41.29,\"lng\":174.78,\"source\":\"sina\","
				+ "\"events\":[{\"title\":\"Jazz night\",\"url\":\"http://127.0.0.1/jazz\"}],\"specials\":[{\"title\":\"Two for one\",\"summary\":\"Coffee before nine\"}]},"
				+ "{\"id\":\"poi_pier\",\"name\":\"Queens Wharf\",\"address\":\"Jervois Quay, Wellington\",\"lat\":-41.285,\"lng\":174.779,\"source\":\"tencent\"}]}");
		// Sign-in is set in two places, the stored profile under Aura_User_ID and the static
		// userId, so the screens built below act as poi_me.
		TestApp.profile().edit().putString("Aura_User_ID", "poi_me").commit();
		MyAuraApplication.userId = "poi_me";
	}

	/** The app keeps its last fix for hours; the next test class starts from a place of its own. */
	@After
	public void tearDown() {
		MyAuraApplication.lastLocation = null;
	}

	/** A GET on the stand-in, as another client would call it; returns the reply's text. */
	static String call(String path) throws Exception {
		return TestApp.call(path);
	}

	static Intent next() {
		// Takes the next intent that any activity started through the application and removes it
		// from the queue; a second call returns the one after it.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static <T extends Activity> T open(Intent intent, Class<T> type) throws Exception {
		// Checks the intent's target before building it, so a wrong navigation fails here and
		// shows both class names.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, and visible attaches the window; focus is then
		// delivered by hand so that code run on window focus also runs.
		T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
		activity.onWindowFocusChanged(true);
		TestApp.settle();
		return activity;
	}

	/** Starts the main screen at a position and opens the side menu's "footprint" row. */
	static Fragment footprint() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Settles once after startup and once after locateAt, so that the location-driven loads
		// have finished before the side menu is used.
		TestApp.settle();
		TestApp.locateAt(-41.29, 174.78);
		TestApp.settle();
		// The list is found by its raw resource id, as it stands.
		ListView list = main.sideMenuFragment.getView().findViewById(2131231430);
		list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
		TestApp.settle();
		// Returns whatever fragment the menu click placed in mainContent.
		return main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
	}

	/** A place as the app reads it from the stand-in. */
	static Poi place(String id) throws Exception {
		// Reads the place's detail, unwraps the envelope's data object and maps it with JsonMapper
		// into the Poi that the screens expect under the "poi" extra.
		return JsonMapper.fromJson(Poi.class, new JSONObject(call("auraFinder/getPOIDetail?myAuraId=poi_me&poiId=" + id)).getJSONObject("data"));
	}

	static void tapRow(ListView list, int position) throws Exception {
		// The row view is built fresh from the adapter because the list may not have laid out that
		// child yet, and the item id comes from the adapter as a real click would pass it.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		TestApp.settle();
	}

	@Test
	public void nearbyPlacesWithSortAndNetworkFilter() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.settle();
		// Nothing in the program opens the places list; it goes where the side menu puts its sections.
		PoiFragment places = new PoiFragment();
		// commitNow attaches the fragment at once, so getView on the next line is not null.
		main.getSupportFragmentManager().beginTransaction().replace(R.id.mainContent, places).commitNow();
		places.getView().findViewById(R.id.ifh_btn_back).performClick();
		TestApp.locateAt(-41.29, 174.78);
		TestApp.settle();
		// Both places appear because the fix is at poi_cafe and poi_pier is only about 0.56 km
		// away.
		String shown = TestApp.text(places.getView());
		assertTrue(shown, shown.contains("Cuba Cafe") && shown.contains("Queens Wharf"));
		// The fix is turned into the address of the nearest place the server knows.
		assertEquals("Cuba St 1, Wellington", places.addressView.getText().toString().trim());
		// Within 500 m, from one network only.
		places.getView().findViewById(R.id.button_sort).performClick();
		// The popup's content view is taken once and reused after the second sort click below, so
		// both passes work on the same filter controls.
		View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((RadioButton) filter.findViewById(R.id.radio_long)).setChecked(true);
		((ViewGroup) filter.findViewById(R.id.ll_snses)).findViewWithTag("Tencent").performClick();
		// The long radio together with one click on the tencent tag leaves only poi_pier: it is
		// tencent-sourced and about 0.56 km out, while poi_cafe is sina and at distance zero.
		filter.findViewById(R.id.button_apply).performClick();
		TestApp.settle();
		shown = TestApp.text(places.getListView());
		assertTrue(shown, !shown.contains("Cuba Cafe") && shown.contains("Queens Wharf"));
		places.getView().findViewById(R.id.button_sort).performClick();
		((RadioButton) filter.findViewById(R.id.radio_short)).setChecked(true);
		((ViewGroup) filter.findViewById(R.id.ll_snses)).findViewWithTag("Tencent").performClick();
		filter.findViewById(R.id.button_apply).performClick();
		TestApp.settle();
		shown = TestApp.text(places.getListView());
		assertTrue(shown, shown.contains("Cuba Cafe") && !shown.contains("Queens Wharf"));
		ListView list = places.getListView();
		tapRow(list, 1);
		// The tap starts a screen that carries the chosen place as the Serializable extra "poi".
		assertEquals("Cuba Cafe", ((Poi) next().getSerializableExtra("poi")).getName());
	}

	@Test
	public void placePageShowsPostsAndFavouriteToggles() throws Exception {
		// The post is created on the server before any screen loads, so the first load of the
		// footprint already holds it.
		call("auraPOI/createPOIActivity?myAuraId=poi_bo&poiId=poi_pier&content=Windy+today");
		Fragment foot = footprint();
		String shown = TestApp.text(foot.getView());
		assertTrue(shown, shown.contains("Cuba Cafe") && shown.contains("Queens Wharf") && shown.contains("Windy today"));
		ListView list = foot.getView().findViewById(R.id.xlistview);
		// The row at adapter position 2 is built and the click goes to its poi_container, not to
		// the row, which opens the place page for Jervois Quay.
		View row = list.getAdapter().getView(2, null, list);
		row.findViewById(R.id.poi_container).performClick();
		PoiDetailActivity page = open(next(), PoiDetailActivity.class);
		shown = TestApp.text(page.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Jervois Quay, Wellington") && shown.contains("Windy today"));
		page.findViewById(R.id.btn_favorite).performClick();
		TestApp.settle();
		// The favourite is checked on the server, as another client would read it, and not only on
		// the screen.
		assertTrue(call("auraUA/getFavoritePlaces?myAuraId=poi_me&foreignId=poi_me").contains("Queens Wharf"));
		// countText shows 1 after the first add.
		assertEquals("1", page.countText.getText().toString());
		// A second click on the same button removes the favourite, and the server list no longer
		// holds the pier.
		page.findViewById(R.id.btn_favorite).performClick();
		TestApp.settle();
		assertFalse(call("auraUA/getFavoritePlaces?myAuraId=poi_me&foreignId=poi_me").contains("Queens Wharf"));
	}

	@Test
	public void myFavouritePlacesOpenAPlace() throws Exception {
		// poi_bo favourites only poi_cafe, so the list must show the cafe and not the pier.
		call("auraUA/addFavoritePlace?myAuraId=poi_bo&foreignId=poi_cafe");
		// Nothing in the program opens this list; it reads whose favourites to show from "foreignId".
		FavoritePlaceActivity favs = open(new Intent(RuntimeEnvironment.getApplication(), FavoritePlaceActivity.class)
				.putExtra("foreignId", "poi_bo"), FavoritePlaceActivity.class);
		String shown = TestApp.text(favs.listView);
		assertTrue(shown, shown.contains("Cuba Cafe") && !shown.contains("Queens Wharf"));
		tapRow(favs.listView, 1);
		// Row 1 opens poi_cafe; the id is compared rather than the name.
		assertEquals("poi_cafe", ((Poi) next().getSerializableExtra("poi")).getId());
	}

	@Test
	public void placeNewsAndSpecials() throws Exception {
		// The place is loaded through place() so that it carries its events and specials, as a
		// real Poi would.
		Poi cafe = place("poi_cafe");
		PoiEventListActivity news = open(new Intent(RuntimeEnvironment.getApplication(), PoiEventListActivity.class)
				.putExtra("poi", cafe).putExtra("type", "event"), PoiEventListActivity.class);
		ListView list = news.findViewById(android.R.id.list);
		assertTrue(TestApp.text(list).contains("Jazz night"));
		tapRow(list, 0);
		PoiEventDetailActivity web = open(next(), PoiEventDetailActivity.class);
		// The shadow WebView records the last URL passed to it, which must be the event's url from
		// the seed.
		assertEquals("http://127.0.0.1/jazz", shadowOf((WebView) web.findViewById(R.id.news_webview)).getLastLoadedUrl());
		PoiEventListActivity specials = open(new Intent(RuntimeEnvironment.getApplication(), PoiEventListActivity.class)
				.putExtra("poi", cafe).putExtra("type", "special"), PoiEventListActivity.class);
		list = specials.findViewById(android.R.id.list);
		tapRow(list, 0);
		// The special's detail screen shows both its title and its summary.
		String shown = TestApp.text(open(next(), PoiSpecialDetailActivity.class).getWindow().getDecorView());
		assertTrue(shown, shown.contains("Two for one") && shown.contains("Coffee before nine"));
	}

	@Test
	public void footprintChecksInFromMapAndPosts() throws Exception {
		Fragment foot = footprint();
		// The right button starts a pick for result from the footprint's activity, not through the
		// application queue.
		foot.getView().findViewById(R.id.btn_right).performClick();
		// peek reads the request without removing it; its intent is needed again as the key for
		// receiveResult.
		Intent pick = shadowOf(foot.getActivity()).peekNextStartedActivityForResult().intent;
		GroupPoisActivity map = open(pick, GroupPoisActivity.class);
		assertTrue(TestApp.text(map.listView).contains("Cuba Cafe"));
		tapRow(map.listView, 1);
		// The map's result intent is handed back as if the map had finished with RESULT_OK, and
		// the footprint then starts the post screen for the chosen place.
		shadowOf(foot.getActivity()).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
		PoiTweetPostActivity post = open(next(), PoiTweetPostActivity.class);
		assertTrue(TestApp.text(post.getWindow().getDecorView()).contains("Cuba Cafe"));
		((TextView) post.findViewById(R.id.content_edittext)).setText("Flat white");
		post.findViewById(R.id.send_btn).performClick();
		TestApp.settle();
		assertTrue(post.isFinishing());
		// The server now lists the new text among poi_cafe's posts.
		assertTrue(call("auraPOI/findPOIActivies?myAuraId=poi_me&poiId=poi_cafe").contains("Flat white"));
	}

	@Test
	public void commentsOnAPlacePost() throws Exception {
		call("auraPOI/createPOIActivity?myAuraId=poi_bo&poiId=poi_pier&content=Ferry+is+late");
		// The page is opened directly with the mapped place, so its list holds the post created
		// just before.
		PoiDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), PoiDetailActivity.class)
				.putExtra("poi", place("poi_pier")), PoiDetailActivity.class);
		assertTrue(TestApp.text(page.listView), TestApp.text(page.listView).contains("Ferry is late"));
		// Position 2 of the page's list is the post row, and tapping it opens that post's comment
		// screen.
		tapRow(page.listView, 2);
		PoiTweetCommentActivity comments = open(next(), PoiTweetCommentActivity.class);
		assertTrue(TestApp.text(comments.getWindow().getDecorView()).contains("Ferry is late"));
		// The comment screen shows the post and the place's address.
		assertTrue(TestApp.text(comments.getWindow().getDecorView()).contains("Jervois Quay, Wellington"));
		EditText input = comments.findViewById(R.id.comment_input_edit_text);
		input.setText("Still waiting");
		comments.findViewById(R.id.comment_input_send_button).performClick();
		TestApp.settle();
		// After sending and settling, the new comment appears on the same screen without reopening
		// it.
		assertTrue(TestApp.text(comments.getWindow().getDecorView()).contains("Still waiting"));
	}

	@Test
	public void nearbyPeopleAndOnePersonOnAMap() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.settle();
		TestApp.locateAt(-41.29, 174.78);
		TestApp.settle();
		// At startup mainContent holds the screen with the people tab host; no menu click is
		// needed.
		View people = main.getSupportFragmentManager().findFragmentById(R.id.mainContent).getView();
		((TabHost) people.findViewById(android.R.id.tabhost)).setCurrentTabByTag("map");
		// Switching to the map tab starts the map screen for result from the main activity itself.
		Intent mapIntent = shadowOf(main).getNextStartedActivityForResult().intent;
		GoogleMapActivity map = open(mapIntent, GoogleMapActivity.class);
		assertTrue(map.findViewById(R.id.map_view) instanceof MapView);
		// The other map SDK's screen opens from the same request.
		open(new Intent(mapIntent).setClass(main, BaiduMapActivity.class), BaiduMapActivity.class);
		((TabHost) people.findViewById(android.R.id.tabhost)).setCurrentTabByTag("list");
		TestApp.settle();
		ListView list = people.findViewById(R.id.people_list);
		tapRow(list, 1);
		PeopleDetailActivity detail = open(next(), PeopleDetailActivity.class);
		// The group_layout click on the person's page starts a map that shows only that person.
		detail.findViewById(R.id.group_layout).performClick();
		Intent one = next();
		GoogleMapPeopleShowActivity show = open(one, GoogleMapPeopleShowActivity.class);
		// The map screen's text includes the other user's screen name from the seed.
		assertTrue(TestApp.text(show.getWindow().getDecorView()).contains("Bo"));
		// The same request is opened again in the other SDK's show screen, reached by copying the
		// intent and changing its class.
		open(new Intent(one).setClass(main, BaiduMapPeopleShowActivity.class), BaiduMapPeopleShowActivity.class);
	}
}
