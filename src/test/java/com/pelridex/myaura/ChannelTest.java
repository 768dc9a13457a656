/*
 * Drives the channel and topic screens under Robolectric against the server TestApp points the app
 * at, and checks both what the views show and what that server reports afterwards. setUp signs in
 * chan_amy and seeds users, a two-level channel tree and groups. Each test builds data through
 * call or topic, opens a screen through openSection or start, acts on views, then calls
 * TestApp.settle so queued work has finished before it asserts. Started activities' results are
 * handed back by hand with receiveResult, and next pops the application's queue of started
 * intents, so each call returns a different intent.
 */
package com.pelridex.myaura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.fragment.ChannelTreeDialog;
import com.pelridex.myaura.fragment.GroupTopicFragment;
import com.pelridex.myaura.fragment.MainChannelFragment;
import com.pelridex.myaura.view.XListView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Channels and topics: my channels, the channel tree, hot channels, a channel's page, topics and comments. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

	/**
	 * Two users, Music with the child channel Jazz, Food, and two groups, each with an owner and a
	 * channel. Tests rely on these ids and names: "Jazz fans" is listed under chan_music, and
	 * "Chan cooks" is found later by a name search.
	 */
	static final String SEED = "{\"users\":[{\"id\":\"chan_amy\",\"profile\":{\"screenName\":\"Amy\"}},"
			+ "{\"id\":\"chan_bob\",\"profile\":{\"screenName\":\"Bob\"}}],"
			+ "\"channels\":[{\"id\":\"chan_music\",\"name\":\"Music\",\"description\":\"All about music\","
			+ "\"channels\":[{\"id\":\"chan_jazz\",\"name\":\"Jazz\"}]},{\"id\":\"chan_food\",\"name\":\"Food\"}],"
			+ "\"groups\":[{\"name\":\"Jazz fans\",\"owner\":\"chan_bob\",\"channelId\":\"chan_music\"},"
			+ "{\"name\":\"Chan cooks\",\"owner\":\"chan_amy\",\"channelId\":\"chan_food\"}]}";

	@Before
	public void setUp() throws Exception {
		// The id is stored in the profile before pointApp seeds the server, and the static userId
		// is set afterwards, so both the stored user and the running session are chan_amy.
		TestApp.profile().edit().putString("Aura_User_ID", "chan_amy").commit();
		TestApp.pointApp(SEED);
		// As MainActivity does at the program's start for the stored user.
		MyAuraApplication.userId = "chan_amy";
	}

	/** A GET on the stand-in, as another client would call it; returns the reply's text. */
	static String call(String path) throws Exception {
		return TestApp.call(path);
	}

	/** Starts the main screen and opens a side-menu section (list id, row); returns the content fragment. */
	static Fragment openSection(int listId, int row) throws Exception {
		// setup() runs the activity through create, start and resume; settle then lets its startup
		// loads finish, so the side menu's rows exist when they are queried.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.settle();
		ListView list = main.sideMenuFragment.getView().findViewById(listId);
		// Passes the row's child view, its position and its adapter id, as a real tap would.
		// getChildAt only returns rows that have been laid out, so the row must be on screen.
		list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
		TestApp.settle();
		// Whatever fragment the tap put in mainContent is returned uncast; callers cast it to the
		// type that menu row opens.
		return main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
		// Unlike openSection, focus is also delivered, and the activity is settled before it is
		// returned, so work that runs on focus or after loads has already happened.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		activity.onWindowFocusChanged(true);
		TestApp.settle();
		return activity;
	}

	/** What the rows of a channel page's topic list show. */
	static String topics(ChannelDetailActivity page) {
		// The page's first fragment is taken as its topic list; the cast fails if another fragment
		// is added first.
		XListView rows = ((GroupTopicFragment) page.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.list_view);
		StringBuilder out = new StringBuilder();
		// Each row is built fresh with a null convertView, and all row texts are joined in order
		// into one string that callers search with contains.
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			out.append(TestApp.text(rows.getAdapter().getView(i, null, rows)));
		}
		return out.toString();
	}

	static Intent next() {
		// Pops the oldest not-yet-read intent that any activity started through the application;
		// it returns null when the queue is empty.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static Channel channel(String id, String name) {
		// Only an id and a name are set, as the screens receive it in the "channel" extra; the
		// description and the topics come from the server.
		Channel c = new Channel();
		c.setChannelId(id);
		c.setName(name);
		return c;
	}

	static String topic(String who, String channelId, String text) throws Exception {
		// The text must already be form-encoded (spaces as "+"), which is why the assertions look
		// for the decoded text with spaces.
		call("auraChannel/createTopic?myAuraId=" + who + "&channelId=" + channelId + "&content=" + text);
		// The lazy prefix stops at the first numeric "id" and the trailing .* swallows the rest,
		// so the whole reply is replaced by that first id. With no match the reply comes back
		// unchanged.
		return call("auraChannel/getMyTopics?myAuraId=" + who).replaceAll(".*?\"id\":\"(\\d+)\".*", "$1");
	}

	@Test
	public void myChannelsGridThenEditAndRemove() throws Exception {
		// Both subscriptions are made on the server before the screen opens, so the grid loads
		// them on its first fill.
		call("auraChannel/addMyChannel?myAuraId=chan_amy&channelId=chan_music");
		call("auraChannel/addMyChannel?myAuraId=chan_amy&channelId=chan_food");
		MainChannelFragment mine = (MainChannelFragment) openSection(2131231431, 0);
		GridView grid = mine.getView().findViewById(R.id.channel_grid);
		String shown = TestApp.text(grid.getAdapter().getView(0, null, grid)) + TestApp.text(grid.getAdapter().getView(1, null, grid));
		assertTrue(shown, shown.contains("Music") && shown.contains("Food"));
		// Three entries for two subscribed channels: the adapter holds one more entry than there
		// are channels.
		assertEquals(3, grid.getAdapter().getCount());

		// The listener is called directly with a null view; the long press puts the grid in edit
		// mode, which makes each tile's subscribe control visible.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		View tile = grid.getAdapter().getView(0, null, grid);
		assertEquals(View.VISIBLE, tile.findViewById(R.id.subscribe).getVisibility());
		tile.findViewById(R.id.subscribe).performClick();
		TestApp.settle();
		// After settle the removal has reached the server and the grid: the count goes from 3 to
		// 2, and Music is gone from getMyChannels.
		assertEquals(2, grid.getAdapter().getCount());
		assertFalse(call("auraChannel/getMyChannels?myAuraId=chan_amy").contains("Music"));
		// The database keeps what the grid shows, for the next start.
		assertEquals(1, MyAuraApplication.database.listChannels().size());
	}

	@Test
	public void channelTreeOpensPickedChannel() throws Exception {
		MainChannelFragment mine = (MainChannelFragment) openSection(2131231431, 0);
		// btn_more shows the channel tree as a child fragment of this one; index 0 assumes it is
		// the only child.
		mine.getView().findViewById(R.id.btn_more).performClick();
		TestApp.settle();
		ChannelTreeDialog tree = (ChannelTreeDialog) mine.getChildFragmentManager().getFragments().get(0);
		ListView rows = tree.getView().findViewById(R.id.treeview);
		// Other classes' channels share the server: find the row of this class's channel.
		int row = 0;
		while (!TestApp.text(rows.getAdapter().getView(row, null, rows)).contains("Music")) {
			row++;
		}
		rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getAdapter().getItemId(row));
		Intent open = next();
		assertEquals(ChannelDetailActivity.class.getName(), open.getComponent().getClassName());
		// The picked channel travels as a Serializable under "channel", the same key the page
		// tests below fill by hand.
		assertEquals("chan_music", ((Channel) open.getSerializableExtra("channel")).getChannelId());
	}

	@Test
	public void hotChannelsPagedOpenGroupsOfChannel() throws Exception {
		StringBuilder many = new StringBuilder("{\"channels\":[");
		// Seventeen channels are one more than the 16 tiles the first page shows, so the next
		// button has a later page whose first tile differs from this one.
		for (int i = 0; i < 17; i++) {
			many.append(i == 0 ? "" : ",").append("{\"id\":\"chan_hot").append(i).append("\",\"name\":\"Hot").append(i).append("\"}");
		}
		TestApp.server().seed(new org.json.JSONObject(many.append("]}").toString()));
		GroupSearchActivity hall = start(GroupSearchActivity.class, new Intent());
		GridView grid = hall.findViewById(R.id.grid_view);
		assertEquals(16, grid.getAdapter().getCount());
		String first = TestApp.text(grid.getAdapter().getView(0, null, grid));
		hall.findViewById(R.id.btn_next).performClick();
		assertFalse(first.equals(TestApp.text(grid.getAdapter().getView(0, null, grid))));
		// A tap on a hot channel opens that channel's groups list rather than its topic page.
		grid.performItemClick(null, 0, 0);
		assertEquals(ChannelGroupsActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void channelPageFollowTopicsAndGroups() throws Exception {
		// Bob posts so that Amy's view of the page has a topic written by another user.
		topic("chan_bob", "chan_music", "Best+album+of+the+year");
		ChannelDetailActivity page = start(ChannelDetailActivity.class,
				new Intent().putExtra("channel", channel("chan_music", "Music")));
		String shown = TestApp.text(page.getWindow().getDecorView());
		// The description is not in the intent's Channel, so seeing it proves the page loaded the
		// channel from the server.
		assertTrue(shown, shown.contains("All about music") && topics(page).contains("Best album of the year"));

		// Each click flips the follow state on the server and swaps the button label between the
		// follow and unfollow strings; two clicks leave Amy as she started.
		page.findViewById(R.id.gd_join_button).performClick();
		TestApp.settle();
		assertTrue(call("auraChannel/getMyChannels?myAuraId=chan_amy").contains("Music"));
		assertEquals(page.getString(R.string.unfollow), ((android.widget.Button) page.findViewById(R.id.gd_join_button)).getText().toString());
		page.findViewById(R.id.gd_join_button).performClick();
		TestApp.settle();
		assertFalse(call("auraChannel/getMyChannels?myAuraId=chan_amy").contains("Music"));
		assertEquals(page.getString(R.string.follow), ((android.widget.Button) page.findViewById(R.id.gd_join_button)).getText().toString());

		((android.widget.CompoundButton) page.findViewById(R.id.gd_mode_switch)).setChecked(true);
		// After the mode switch the page lists the channel's groups; "Jazz fans" is the group
		// seeded for chan_music.
		TestApp.settle();
		assertTrue(TestApp.text(page.getWindow().getDecorView()).contains("Jazz fans"));
	}

	@Test
	public void groupsOfChannelWithCreateEntry() throws Exception {
		ChannelGroupsActivity groups = start(ChannelGroupsActivity.class,
				new Intent().putExtra("channel", channel("chan_music", "Music")));
		assertTrue(TestApp.text(groups.getWindow().getDecorView()).contains("Jazz fans"));
		// save_button on this screen starts group creation for a result instead of saving.
		groups.findViewById(R.id.save_button).performClick();
		assertEquals(GroupEditActivity.class.getName(), shadowOf(groups).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void newTopicInChannelReloadsTopics() throws Exception {
		ChannelDetailActivity page = start(ChannelDetailActivity.class,
				new Intent().putExtra("channel", channel("chan_food", "Food")));
		page.findViewById(R.id.gd_modeswitch_topic_button).performClick();
		Intent post = shadowOf(page).getNextStartedActivityForResult().intent;
		// A channel topic is posted with type 6; the group case below uses 7, so the post screen
		// can tell the two targets apart.
		assertEquals(6, post.getIntExtra("type", 0));
		PostActivity writer = start(PostActivity.class, post);
		((EditText) writer.findViewById(R.id.editText)).setText("Noodles tonight");
		writer.findViewById(R.id.submitButton).performClick();
		TestApp.settle();
		assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());
		// The writer's result is passed to the page by hand, because Robolectric does not route
		// it; the page then reloads its topics.
		shadowOf(page).receiveResult(post, Activity.RESULT_OK, null);
		TestApp.settle();
		assertTrue(topics(page).contains("Noodles tonight"));
		// A channel named with a dollar sign is named in the hint as it is.
		writer = start(PostActivity.class, post.putExtra("channel", channel("chan_food", "Food $5")));
		assertTrue(((EditText) writer.findViewById(R.id.editText)).getHint().toString().contains("Food $5"));
	}

	/** Opens the newest topic of a topic list, as a tap on its first row does. */
	static TopicDetailActivity openFirst(GroupTopicFragment list) throws Exception {
		XListView rows = list.getView().findViewById(R.id.list_view);
		// Position 1, not 0, is passed as the position of the first topic row; the list opens the
		// newest topic there.
		rows.performItemClick(null, 1, 0);
		// The intent the tap started is fed to start, so the detail screen is running and settled
		// on return.
		return start(TopicDetailActivity.class, next());
	}

	@Test
	public void myTopicsFromSideMenu() throws Exception {
		topic("chan_amy", "chan_food", "Amy+writes+here");
		// Row 1 of the same side-menu list opens the signed-in user's own topics, where Amy's post
		// appears.
		GroupTopicFragment mine = (GroupTopicFragment) openSection(2131231431, 1);
		assertTrue(TestApp.text(mine.getView()).contains("Amy writes here"));
	}

	@Test
	public void topicPageShowsCommentsAndTakesOne() throws Exception {
		// The topic goes to Jazz, the child channel of Music, so the detail screen must show the
		// child channel's name.
		topic("chan_bob", "chan_jazz", "Who+likes+Miles");
		ChannelDetailActivity page = start(ChannelDetailActivity.class,
				new Intent().putExtra("channel", channel("chan_jazz", "Jazz")));
		GroupTopicFragment topics = (GroupTopicFragment) page.getSupportFragmentManager().getFragments().get(0);
		TopicDetailActivity detail = openFirst(topics);
		String id = detail.topic.getId();
		call("auraChannel/commentTopic?myAuraId=chan_bob&topicId=" + id + "&content=First");
		// Bob's comment is written on the server after the screen has loaded; onRefresh reloads it
		// so the comment and its author appear.
		detail.onRefresh();
		TestApp.settle();
		String shown = TestApp.text(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Who likes Miles") && shown.contains("Bob") && shown.contains("Jazz"));

		((EditText) detail.findViewById(R.id.comment_input)).setText("Me!");
		// The typed comment is sent, and the assertion reads it back from the server, not from the
		// screen.
		detail.findViewById(R.id.confirm_button).performClick();
		TestApp.settle();
		assertTrue(call("auraChannel/getTopicComments?myAuraId=chan_amy&topicId=" + id).contains("Me!"));
	}

	/** Opens the topic menu from the reply icon and picks a row. */
	static void menuPick(TopicDetailActivity detail, int row) throws Exception {
		// The reply icon opens a popup window; its list is found by numeric id inside the latest
		// popup.
		detail.findViewById(R.id.action).performClick();
		ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(2131231331);
		// Rows as the tests use them: for another user's topic 0 follows, 1 turns push off and 2
		// reports; for one's own topic 0 deletes.
		rows.performItemClick(null, row, row);
		TestApp.settle();
	}

	/**
	 * Presses the positive button of the latest dialog, which must be an AlertDialog, and settles
	 * so the request it sends has finished.
	 */
	static void confirm() throws Exception {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestApp.settle();
	}

	@Test
	public void topicMenuFollowNotifyReportDelete() throws Exception {
		topic("chan_bob", "chan_jazz", "Coltrane+or+Davis");
		ChannelDetailActivity page = start(ChannelDetailActivity.class,
				new Intent().putExtra("channel", channel("chan_jazz", "Jazz")));
		TopicDetailActivity detail = openFirst((GroupTopicFragment) page.getSupportFragmentManager().getFragments().get(0));
		String id = detail.topic.getId();
		menuPick(detail, 0);
		confirm();
		String mine = call("auraChannel/getTopicDetail?myAuraId=chan_amy&topicId=" + id);
		// A single follow pick leaves both flags true on the server, so following also turns push
		// on.
		assertTrue(mine, mine.contains("\"isFollow\":true") && mine.contains("\"isPush\":true"));
		menuPick(detail, 1);
		assertTrue(call("auraChannel/getTopicDetail?myAuraId=chan_amy&topicId=" + id).contains("\"isPush\":false"));
		menuPick(detail, 2);
		confirm();
		assertEquals(ReportActivity.class.getName(), next().getComponent().getClassName());

		topic("chan_amy", "chan_food", "Delete+me");
		// Amy's own topic is opened from her topics list, so row 0 of its menu deletes it; the
		// screen then finishes with RESULT_OK.
		detail = openFirst((GroupTopicFragment) openSection(2131231431, 1));
		menuPick(detail, 0);
		confirm();
		assertTrue(detail.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		assertFalse(call("auraChannel/getMyTopics?myAuraId=chan_amy").contains("Delete me"));
	}

	@Test
	public void copyAndShareTopicText() throws Exception {
		topic("chan_amy", "chan_food", "Copy+this");
		TopicDetailActivity detail = openFirst((GroupTopicFragment) openSection(2131231431, 1));
		// Menu item id 1 copies the topic text to the clipboard and id 2 shares it.
		detail.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(1));
		ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Copy this", clip.getPrimaryClip().getItemAt(0).getText().toString());
		// Share: the text with the topic's link (in full when the short-link service can't be reached, as here).
		detail.onContextItemSelected(new org.robolectric.fakes.RoboMenuItem(2));
		TestApp.settle();
		// The started intent wraps the send intent in EXTRA_INTENT, as a chooser does, so the
		// shared text is read from the inner intent.
		Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
		String shared = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared, shared.startsWith("Copy this") && shared.contains("displayTopic?topicId=" + detail.topic.getId()));
	}

	@Test
	public void newCommentsArriveLiveThroughPush() throws Exception {
		topic("chan_amy", "chan_food", "Live+here");
		// From the program's start: the main screen signs in to the push channel, then the topic opens.
		TopicDetailActivity detail = openFirst((GroupTopicFragment) openSection(2131231431, 1));
		// The comment is made on the server with no refresh; only the push delivery that settle
		// lets run can put it on screen.
		call("auraChannel/commentTopic?myAuraId=chan_bob&topicId=" + detail.topic.getId() + "&content=Pushed+hello");
		TestApp.settle();
		// The last comment row is rebuilt and checked; an empty list would make the position -1.
		String shown = TestApp.text(detail.commentAdapter.getView(detail.comments.size() - 1, null, detail.commentList));
		assertTrue(shown, shown.contains("Pushed hello") && shown.contains("Bob"));
	}

	@Test
	public void newTopicInGroupFromTopicsTab() throws Exception {
		String found = call("auraGroup/searchGroups?myAuraId=chan_amy&name=Chan+cooks");
		com.pelridex.myaura.bean.Group group = com.pelridex.myaura.util.JsonMapper.fromJson(com.pelridex.myaura.bean.Group.class,
				new org.json.JSONObject(found).getJSONObject("data").getJSONArray("list").getJSONObject(0));
		GroupMainActivity home = start(GroupMainActivity.class, new Intent().putExtra("group", group));
		((android.widget.TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		TestApp.settle();
		GroupTopicFragment tab = (GroupTopicFragment) GroupMainActivity.findTabFragment(home.getSupportFragmentManager(),
				(android.support.v4.view.ViewPager) home.findViewById(R.id.pager), 1);
		tab.getView().findViewById(R.id.post).performClick();
		Intent post = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(7, post.getIntExtra("type", 0));
		PostActivity writer = start(PostActivity.class, post);
		((EditText) writer.findViewById(R.id.editText)).setText("Dumplings at six");
		writer.findViewById(R.id.submitButton).performClick();
		TestApp.settle();
		assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());
		shadowOf(home).receiveResult(post, Activity.RESULT_OK, null);
		TestApp.settle();
		assertTrue(TestApp.text(tab.getView()).contains("Dumplings at six"));
	}

	@Test
	public void photoAndGifCommentsOnTopic() throws Exception {
		// A 200 by 120 JPEG is written to the external cache, to be returned as the gallery pick.
		java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "chan.jpg");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
			android.graphics.Bitmap.createBitmap(200, 120, android.graphics.Bitmap.Config.ARGB_8888)
					.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
		}
		// As on a device, the networks have type names (the picture's size depends on WIFI).
		for (android.net.NetworkInfo info : ((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
			// Type 1 is ConnectivityManager.TYPE_WIFI; every other network is named MOBILE.
			org.robolectric.util.ReflectionHelpers.setField(info, "mTypeName", info.getType() == 1 ? "WIFI" : "MOBILE");
		}
		topic("chan_amy", "chan_food", "Show+pictures");
		TopicDetailActivity detail = openFirst((GroupTopicFragment) openSection(2131231431, 1));
		String id = detail.topic.getId();
		detail.findViewById(R.id.attach_button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Handing back the file's Uri makes the screen start the image-effect screen for a result.
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
		Intent effects = shadowOf(detail).getNextStartedActivityForResult().intent;
		// The effect screen's save is pressed, then its result is delivered back by hand before
		// the comment is sent.
		Robolectric.buildActivity(ImageEffectActivity.class, effects).setup().get().findViewById(R.id.image_effect_save).performClick();
		shadowOf(detail).receiveResult(effects, Activity.RESULT_OK, null);
		detail.findViewById(R.id.confirm_button).performClick();
		TestApp.settle();
		// JSON escapes slashes as "\/"; undoing that lets the stored picture URL be compared with
		// the server's address.
		String sent = call("auraChannel/getTopicComments?myAuraId=chan_amy&topicId=" + id).replace("\\/", "/");
		assertTrue(sent, sent.contains("\"small\":\"" + TestApp.url() + "/files/"));

		detail.findViewById(R.id.emoji_button).performClick();
		// btn_mode switches the emotion panel; child 1 of its flipper is a grid whose first item
		// sends a gif comment at once, with no confirm press.
		detail.emotionView.findViewById(R.id.btn_mode).performClick();
		((GridView) ((android.widget.ViewFlipper) detail.emotionView.findViewById(R.id.vf_content)).getChildAt(1)).performItemClick(null, 0, 0);
		TestApp.settle();
		sent = call("auraChannel/getTopicComments?myAuraId=chan_amy&topicId=" + id).replace("\\/", "/");
		assertTrue(sent, sent.contains("\"gif\":\"http://t.cn/zQM4iSi\""));
		// The row shows the gif in place of its text.
		View row = detail.commentAdapter.getView(detail.comments.size() - 1, null, detail.commentList);
		// The gif view is visible on the newest row, so that row shows the gif in place of its
		// text.
		assertEquals(View.VISIBLE, row.findViewById(R.id.gif_movieview).getVisibility());
	}
}
