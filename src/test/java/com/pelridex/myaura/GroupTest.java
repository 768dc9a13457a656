/*
 * Tests the group screens against the local server. A seed loaded once per run holds grp_ann's
 * open group Hikers, which grp_bob is a member of, and her approval-only group Closed club. Tests
 * act as one user in the app through signIn and as other users through call, which sends server
 * requests directly. Since seeding happens only once, what earlier tests did (posts, joins,
 * renames, push settings) stays on the server, and each test has to cope with it. group() looks
 * groups up through the server's search, and the helpers below pick popup items and find lists,
 * rows and edit fields in the view tree.
 */
package com.pelridex.myaura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.GridView;
import android.widget.ViewFlipper;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.TopicComment;
import com.pelridex.myaura.fragment.NearbyGroupFragment;

import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.util.JsonMapper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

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

/** Groups: home tabs, alerts, join, create/edit, members, lists and chat. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

	/**
	 * Both groups belong to grp_ann and sit in channel grp_ch; Hikers shares the coordinates 10.5,
	 * 20.5 with the Trailhead place, and Closed club has isApply set.
	 */
	static final String SEED = "{\"users\":[{\"id\":\"grp_ann\",\"profile\":{\"screenName\":\"Gann\"}},"
			+ "{\"id\":\"grp_bob\",\"profile\":{\"screenName\":\"Gbob\"}},{\"id\":\"grp_cy\",\"profile\":{\"screenName\":\"Gcy\"}}],"
			+ "\"channels\":[{\"id\":\"grp_ch\",\"name\":\"Gchannel\"}],"
			+ "\"places\":[{\"id\":\"grp_pl\",\"name\":\"Trailhead\",\"lat\":10.5,\"lng\":20.5}],"
			+ "\"groups\":[{\"name\":\"Hikers\",\"owner\":\"grp_ann\",\"description\":\"Walks on Sunday\",\"channelId\":\"grp_ch\","
			+ "\"placeId\":\"grp_pl\",\"lat\":10.5,\"lng\":20.5,\"members\":[\"grp_bob\"]},{\"name\":\"Closed club\",\"owner\":\"grp_ann\",\"isApply\":true,\"channelId\":\"grp_ch\"}]}";

	/**
	 * Static, so the seed is sent with the first test only; later tests pass null to pointApp and
	 * keep the server's data as earlier tests left it.
	 */
	private static boolean seeded;

	@Before
	public void setUp() throws Exception {
		// grp_bob is the default user; tests that need another user call signIn again.
		signIn("grp_bob");
		TestApp.pointApp(seeded ? null : SEED);
		seeded = true;
	}

	static void signIn(String id) {
		// Both the stored profile and the static user id are set, so the screens and the code that
		// reads the static id agree on the user.
		TestApp.profile().edit().putString("Aura_User_ID", id).commit();
		MyAuraApplication.userId = id;
	}

	static Group group(String name) throws Exception {
		// As a group row hands it on: the search result the server gives for its name.
		JSONObject found = call("auraGroup/searchGroups?myAuraId=grp_ann&name=" + java.net.URLEncoder.encode(name, "UTF-8"));
		return JsonMapper.fromJson(Group.class, found.getJSONObject("data").getJSONArray("list").getJSONObject(0));
	}

	@Test
	public void groupHomeShowsChatTopicsAndInfoTabs() throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupMainActivity.class).putExtra("group", group("Hikers"));
		GroupMainActivity home = Robolectric.buildActivity(GroupMainActivity.class, open).setup().get();
		TestApp.settle();
		TabHost tabs = home.findViewById(android.R.id.tabhost);
		// Three tabs, with the group's info, including its description, on tab 2.
		assertEquals(3, tabs.getTabWidget().getTabCount());
		tabs.setCurrentTab(2);
		TestApp.settle();
		String shown = TestApp.text(home.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Walks on Sunday"));
	}

	/** What another device asks of the server, e.g. a second member writing in the group. */
	static JSONObject call(String pathAndQuery) throws Exception {
		// The reply is parsed whole, and callers read its "data" object.
		return new JSONObject(TestApp.call(pathAndQuery));
	}

	private static GroupMainActivity openHome(String name) throws Exception {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupMainActivity.class).putExtra("group", group(name));
		GroupMainActivity home = Robolectric.buildActivity(GroupMainActivity.class, open).setup().get();
		TestApp.settle();
		return home;
	}

	private static void pickMenuItem(GroupMainActivity home, int row) {
		// Opens the header's popup menu and taps the given row of its item list.
		pickPopupItem(home.findViewById(R.id.header_more), 2131231331, row);
	}

	@Test
	public void alertsTurnOnAndOffAndReportOpensTheForm() throws Exception {
		GroupMainActivity home = openHome("Hikers");
		// Row 0 toggles alerts: the first tap turns them on and shows the save toast, and the
		// second turns them off again.
		pickMenuItem(home, 0);
		TestApp.settle();
		assertEquals(home.getString(R.string.save_success_label), ShadowToast.getTextOfLatestToast());
		assertTrue(home.group.isPush());
		pickMenuItem(home, 0);
		TestApp.settle();
		assertTrue(!home.group.isPush());
		// Row 1 opens ReportActivity with type "group".
		pickMenuItem(home, 1);
		Intent report = shadowOf(home).getNextStartedActivity();
		assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
		assertEquals("group", report.getStringExtra("type"));
	}

	@Test
	public void previewAsksAReasonWhereTheGroupApprovesMembers() throws Exception {
		// grp_cy is not a member, so the preview offers to join.
		signIn("grp_cy");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class).putExtra("group", group("Closed club"));
		GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, open).setup().get();
		TestApp.settle();
		assertEquals("Join", ((TextView) detail.findViewById(R.id.join_group)).getText().toString());
		detail.findViewById(R.id.join_group).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		// Since Closed club approves members, Join asks for a reason in a dialog; the text typed
		// there is the request's applyContent.
		findEdit(ask.getWindow().getDecorView()).setText("I hike too");
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TestApp.settle();
		// Once the request is sent, the Join button is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.join_group).getVisibility());
		signIn("grp_ann");
		// The owner sees the reason first in the group's list of requests.
		assertEquals("I hike too", call("auraGroup/getGroupApplyList?myAuraId=grp_ann&groupId=" + group("Closed club").getId()
				+ "&offset=0&pageNum=20").getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("applyContent"));

		// An open group takes the user in at once, and the preview gives way to the group's home.
		signIn("grp_cy");
		// The same intent is reused with Hikers swapped in; joining an open group starts
		// GroupMainActivity straight away.
		open.putExtra("group", group("Hikers"));
		detail = Robolectric.buildActivity(GroupDetailActivity.class, open).setup().get();
		TestApp.settle();
		detail.findViewById(R.id.join_group).performClick();
		TestApp.settle();
		assertEquals(GroupMainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	static EditText findEdit(View v) {
		// A depth-first search that returns the first EditText in the tree, or null if there is
		// none.
		if (v instanceof EditText) {
			return (EditText) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = findEdit(((ViewGroup) v).getChildAt(i));
			if (e != null) {
				return e;
			}
		}
		return null;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void createAGroupWithPhotoAndPlaceThenEditIt() throws Exception {
		signIn("grp_ann");
		// A channel extra with no group puts the edit screen in create mode.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupEditActivity.class).putExtra("channel", group("Hikers").getChannel());
		// The last location is set to the seeded place's coordinates so that the place picker
		// lists Trailhead.
		MyAuraApplication.lastLocation = new android.location.Location("gps");
		MyAuraApplication.lastLocation.setLatitude(10.5);
		MyAuraApplication.lastLocation.setLongitude(20.5);
		GroupEditActivity edit = Robolectric.buildActivity(GroupEditActivity.class, open).setup().get();
		// Photo: the cover is tapped and a picture comes back from the gallery.
		edit.findViewById(R.id.group_edit_cover).performClick();
		assertTrue(((AlertDialog) ShadowDialog.getLatestDialog()).isShowing());
		File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "grp.jpg");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));
		// Place: the map is tapped and GroupPoisActivity hands back a place.
		edit.findViewById(R.id.group_edit_photo).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(GroupPoisActivity.class.getName(), pick.getComponent().getClassName());
		GroupPoisActivity pois = Robolectric.buildActivity(GroupPoisActivity.class, pick).setup().get();
		TestApp.settle();
		ListView list = pois.findViewById(R.id.listview);
		// The row just above the first place is the "my location" row; tapping it opens an address
		// dialog and leaves the screen open.
		int row = list.getHeaderViewsCount();
		// The "my location" row above the places reads as one and asks for an address.
		View mine = list.getAdapter().getView(row - 1, null, list);
		assertEquals("Location", TestApp.text(mine).trim());
		list.performItemClick(mine, row - 1, list.getAdapter().getItemId(row - 1));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Tapping the first place finishes the picker, and its result intent carries the place's
		// name back to the edit screen.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
		assertTrue(pois.isFinishing());
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(pois).getResultIntent());
		assertEquals("Trailhead", ((TextView) edit.findViewById(R.id.group_edit_address)).getText().toString());

		((EditText) edit.findViewById(R.id.group_edit_name)).setText("Night owls");
		((EditText) edit.findViewById(R.id.group_edit_description)).setText("Late walks");
		((Switch) edit.findViewById(R.id.group_edit_apply)).setChecked(true);
		// Creating the group shows a share dialog naming it, and its share button finishes the
		// screen with RESULT_OK.
		edit.findViewById(R.id.group_edit_button).performClick();
		TestApp.settle();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(TestApp.text(share.getWindow().getDecorView()).contains("Night owls"));
		share.findViewById(R.id.share_button).performClick();
		TestApp.settle();
		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		Group made = group("Night owls");
		// The new group is ann's, requires approval and has Trailhead as its address.
		assertTrue(made.isMine() && made.getSetting().apply && "Trailhead".equals(made.getAddress()));

		// Edit: the new name is saved.
		open = new Intent(RuntimeEnvironment.getApplication(), GroupEditActivity.class).putExtra("group", made);
		edit = Robolectric.buildActivity(GroupEditActivity.class, open).setup().get();
		assertEquals("Night owls", ((EditText) edit.findViewById(R.id.group_edit_name)).getText().toString());
		((EditText) edit.findViewById(R.id.group_edit_name)).setText("Night owls club");
		// A place of the user's own, typed in and added.
		edit.findViewById(R.id.group_edit_photo).performClick();
		pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		pois = Robolectric.buildActivity(GroupPoisActivity.class, pick).setup().get();
		((EditText) pois.findViewById(R.id.group_pois_name)).setText("Summit hut");
		// A place typed by the user is added and returned without choosing a listed one.
		pois.findViewById(R.id.group_pois_add_button).performClick();
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, shadowOf(pois).getResultIntent());
		edit.findViewById(R.id.group_edit_button).performClick();
		TestApp.settle();
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertEquals("Night owls club", group("Night owls").getName());
		assertEquals("Summit hut", group("Night owls").getAddress());
	}

	@Test
	public void ownerSeesMembersKicksAndHandlesJoinRequests() throws Exception {
		signIn("grp_bob");
		String closed = group("Closed club").getId();
		// bob and cy send join requests to Closed club directly on the server before ann opens her
		// request list.
		call("auraGroup/applyJoinGroup?myAuraId=grp_bob&groupId=" + closed + "&applyContent=hi");
		call("auraGroup/applyJoinGroup?myAuraId=grp_cy&groupId=" + closed + "&applyContent=me");
		signIn("grp_ann");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupMembersActivity.class)
				.putExtra("group", group("Closed club")).putExtra("isApplyUser", true);
		GroupMembersActivity requests = Robolectric.buildActivity(GroupMembersActivity.class, open).setup().get();
		TestApp.settle();
		String shown = TestApp.text(requests.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Gbob") && shown.contains("Gcy"));
		assertTrue(TestApp.text(rowOf(requests, "Gbob")).contains("Actions"));
		// Popup row 0 on bob's request takes him in, which is why he appears in the member list
		// below; row 1 is picked for cy.
		pickPopupItem(rowOf(requests, "Gbob").findViewById(R.id.reconsile), R.id.popup_menu_items, 0);
		TestApp.settle();
		pickPopupItem(rowOf(requests, "Gcy").findViewById(R.id.reconsile), R.id.popup_menu_items, 1);
		TestApp.settle();
		shown = TestApp.text(requests.getWindow().getDecorView());
		// Both handled requests leave the list.
		assertFalse(shown, shown.contains("Gbob") || shown.contains("Gcy"));

		// The owner's member list: bob is in now, and is kicked out.
		open.putExtra("isApplyUser", false).putExtra("group", group("Closed club"));
		GroupMembersActivity members = Robolectric.buildActivity(GroupMembersActivity.class, open).setup().get();
		TestApp.settle();
		// Row 0 of a member's popup removes him; afterwards the server reports a follow count of
		// 1.
		pickPopupItem(rowOf(members, "Gbob").findViewById(R.id.reconsile), R.id.popup_menu_items, 0);
		TestApp.settle();
		assertFalse(TestApp.text(members.getWindow().getDecorView()).contains("Gbob"));
		assertEquals(1, group("Closed club").getFollowCount());
	}

	/** The row of the first list on screen that shows this text. */
	static View rowOf(Activity screen, String text) {
		// Rows are made with getView, so rows that were never laid out on screen are checked as
		// well.
		ListView list = listIn(screen.getWindow().getDecorView());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (TestApp.text(row).contains(text)) {
				return row;
			}
		}
		// When no row matches, the failure message shows the whole list's text.
		throw new AssertionError(text + " not in " + TestApp.text(list));
	}

	static ListView listIn(View v) {
		// Returns the first visible ListView depth-first; only the list's own visibility is
		// checked, not that of its parents.
		if (v instanceof ListView && v.getVisibility() == View.VISIBLE) {
			return (ListView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = listIn(((ViewGroup) v).getChildAt(i));
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	private static void pickPopupItem(View anchor, int listId, int row) {
		anchor.performClick();
		// Takes the newest popup window Robolectric recorded, which is the one the anchor's click
		// just opened.
		ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(listId);
		// getChildAt needs the row to be laid out already, so this works only for rows that fit on
		// screen.
		items.performItemClick(items.getChildAt(row), row, items.getItemIdAtPosition(row));
	}

	@Test
	public void groupListsOfAChannelAUserASearchAndNearby() throws Exception {
		// The channel's list shows both seeded groups.
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ChannelGroupsActivity.class).putExtra("channel", group("Hikers").getChannel());
		ChannelGroupsActivity channel = Robolectric.buildActivity(ChannelGroupsActivity.class, open).setup().get();
		TestApp.settle();
		String shown = TestApp.text(channel.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Hikers") && shown.contains("Closed club"));

		GroupSearchActivity hall = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
		TestApp.settle();
		((EditText) hall.findViewById(R.id.group_search_input)).setText("hik");
		hall.findViewById(R.id.titlebar_rightbtn).performClick();
		TestApp.settle();
		shown = TestApp.text(hall.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Hikers") && !shown.contains("Closed club"));

		// With isMy true the list shows the signed-in user's groups, and bob is a member of
		// Hikers.
		open = new Intent(RuntimeEnvironment.getApplication(), UserGroupsActivity.class).putExtra("isMy", true);
		UserGroupsActivity mine = Robolectric.buildActivity(UserGroupsActivity.class, open).setup().get();
		TestApp.settle();
		assertTrue(TestApp.text(mine.getWindow().getDecorView()).contains("Hikers"));
	}

	@Test
	public void groupChatSendsTextAndReceivesLiveMessages() throws Exception {
		GroupMainActivity home = openHome("Hikers");
		((EditText) home.findViewById(R.id.input_txt)).setText("Hello hikers");
		// more_btn sends what is typed in the input box; the server's message list must then
		// contain it.
		home.findViewById(R.id.more_btn).performClick();
		TestApp.settle();
		String id = home.group.getId();
		assertTrue(call("auraGroup/getGroupMessage?myAuraId=grp_ann&groupId=" + id + "&offset=0&pageNum=20").toString().contains("Hello hikers"));
		// bob turns alerts on, and ann's post has to appear live on his open group home.
		call("auraGroup/setGroupPushOption?myAuraId=grp_bob&groupId=" + id + "&isPush=true");
		call("auraGroup/postGroupMessage?myAuraId=grp_ann&groupId=" + id + "&content=Welcome");
		TestApp.settle();
		String shown = TestApp.text(home.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Welcome"));
	}

	@Test
	public void liveGroupChatReachesMembersViewingItWithAlertsOff() throws Exception {
		String id = group("Hikers").getId();
		// With alerts off, a member who has the group open must still get live messages;
		// MainActivity opens first so the push channel is connected.
		call("auraGroup/setGroupPushOption?myAuraId=grp_bob&groupId=" + id + "&isPush=false");
		Robolectric.buildActivity(MainActivity.class).setup();
		TestApp.settle();
		GroupMainActivity home = openHome("Hikers");
		call("auraGroup/postGroupMessage?myAuraId=grp_ann&groupId=" + id + "&content=Anyone+here");
		TestApp.settle();
		String shown = TestApp.text(home.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Anyone here"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void groupChatSendsAPictureAndAGifThatArriveLive() throws Exception {
		call("auraGroup/setGroupPushOption?myAuraId=grp_bob&groupId=" + group("Hikers").getId() + "&isPush=true");
		GroupMainActivity bobs = openHome("Hikers");
		signIn("grp_ann");
		// Each home is opened by its own user: bob's to receive and ann's to send.
		GroupMainActivity anns = openHome("Hikers");
		File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "grpchat.jpg");
		try (FileOutputStream out = new FileOutputStream(pic)) {
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// A fixed picture quality, as set in the settings (Robolectric's network infos have no type name for the auto mode).
		MyAuraApplication.settings.setAutoImageQuality(false);
		anns.findViewById(R.id.photo_btn).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		// The picture comes from the gallery; the effect screen's result is then given directly,
		// as RESULT_OK with no data.
		shadowOf(anns).receiveResult(shadowOf(anns).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(pic)));
		Intent effect = shadowOf(anns).getNextStartedActivityForResult().intent;
		assertEquals(ImageEffectActivity.class.getName(), effect.getComponent().getClassName());
		shadowOf(anns).receiveResult(effect, Activity.RESULT_OK, null);
		// more_btn sends the chosen picture; after that the emotion panel's GIF grid sends its
		// first GIF.
		anns.findViewById(R.id.more_btn).performClick();
		anns.findViewById(R.id.emotion_btn).performClick();
		View panel = anns.findViewById(R.id.emotion_panel);
		panel.findViewById(R.id.btn_mode).performClick();
		((GridView) ((ViewFlipper) panel.findViewById(R.id.vf_content)).getChildAt(1)).performItemClick(null, 0, 0);
		TestApp.settle();
		// On the other member's screen: the uploaded picture, and the GIF shown in place of its text.
		ListView list = bobs.findViewById(android.R.id.list);
		boolean picture = false, gif = false;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Only rows of view type 3 are checked; both the uploaded picture and the GIF must be
			// among them.
			if (list.getAdapter().getItem(i) instanceof TopicComment && ((TopicComment) list.getAdapter().getItem(i)).getViewType() == 3) {
				TopicComment c = (TopicComment) list.getAdapter().getItem(i);
				View row = list.getAdapter().getView(i, null, list);
				picture |= c.getImg().getSmallUrl() != null && c.getImg().getSmallUrl().startsWith(TestApp.url() + "/files/");
				// A GIF row shows its movie view and hides the normal text view.
				gif |= row.findViewById(R.id.gif_movieview).getVisibility() == View.VISIBLE
						&& row.findViewById(R.id.normal_context).getVisibility() == View.GONE;
			}
		}
		assertTrue(picture && gif);
	}

	@Test
	public void olderChatPagesLoadFromTheListFooter() throws Exception {
		String id = group("Hikers").getId();
		// One message, then a full page of newer ones, so the first page is all "Later" messages
		// and "Oldest" falls on the next page.
		call("auraGroup/postGroupMessage?myAuraId=grp_ann&groupId=" + id + "&content=Oldest");
		for (int i = 0; i < BaseApi.pageSize; i++) {
			call("auraGroup/postGroupMessage?myAuraId=grp_ann&groupId=" + id + "&content=Later" + i);
		}
		ListView list = openHome("Hikers").findViewById(android.R.id.list);
		assertFalse(chatText(list).contains("Oldest"));
		// The list's last row is the footer, and tapping it loads the older page.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		TestApp.settle();
		// Older messages come in above the newer ones, so "Oldest" appears before "Later0".
		assertTrue(chatText(list).contains("Oldest") && chatText(list).indexOf("Oldest") < chatText(list).indexOf("Later0"));
	}

	static String chatText(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof TopicComment) {
				// Collects each TopicComment's getWhat text, skipping rows that are not comments.
				out.append(((TopicComment) list.getAdapter().getItem(i)).getWhat()).append('\n');
			}
		}
		return out.toString();
	}

	@Test
	public void groupHallHotChannelsAndNearbyGroups() throws Exception {
		// Nothing in the program opens the group hall or nearby groups: both are started directly.
		GroupSearchActivity hall = Robolectric.buildActivity(GroupSearchActivity.class).setup().get();
		TestApp.settle();
		// The hot channels list is not empty.
		assertEquals(View.GONE, hall.findViewById(R.id.hot_channels_empty).getVisibility());
		GridView hot = hall.findViewById(R.id.grid_view);
		// The hot channels are paged with btn_next, at most 10 times, until Gchannel is on screen.
		for (int page = 0; page < 10 && !TestApp.text(hot).contains("Gchannel"); page++) {
			hall.findViewById(R.id.btn_next).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; i < hot.getAdapter().getCount(); i++) {
			if ("Gchannel".equals(((Channel) hot.getAdapter().getItem(i)).getName())) {
				// Tapping Gchannel starts ChannelGroupsActivity with that channel as its "channel"
				// extra.
				hot.performItemClick(null, i, i);
			}
		}
		Intent channel = shadowOf(hall).getNextStartedActivity();
		assertEquals(ChannelGroupsActivity.class.getName(), channel.getComponent().getClassName());
		assertEquals("grp_ch", ((Channel) channel.getSerializableExtra("channel")).getChannelId());

		MyAuraApplication.lastLocation = new android.location.Location("gps");
		// 10.51 lies 0.01 degrees of latitude north of Hikers at 10.5, about 1.1 km, and the card
		// has to show that distance.
		MyAuraApplication.lastLocation.setLatitude(10.51);
		MyAuraApplication.lastLocation.setLongitude(20.5);
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		NearbyGroupFragment nearby = new NearbyGroupFragment();
		Bundle args = new Bundle();
		args.putBoolean("loadData", true);
		nearby.setArguments(args);
		// The fragment is added to a bare FragmentActivity with loadData set; commitNow builds its
		// view before settle lets the request finish.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nearby).commitNow();
		TestApp.settle();
		String card = TestApp.text(rowOf(host, "Hikers"));
		assertTrue(card, card.contains("1.1"));
	}
}
