/*
 * Robolectric tests for posting and network timelines that drive real screens and then check what
 * the local test server stored, read back through its HTTP API. setUp seeds the server from SEED
 * and signs in post_amy. The first run also writes Dan's sixteen sina posts and one tencent post
 * and sets a static flag so later runs skip this; Cat's follow of Dan is redone every time.
 * Helpers open screens from the More section and the side menu, pick timeline rows by text, answer
 * dialogs, and list a page's posts. Server reads go through api, which unwraps the envelope's
 * data.
 */
package com.pelridex.myaura;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.pelridex.myaura.fragment.MoreFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.GraphicsMode;

/** Posting and network timelines: compose, comment, repost, broadcast, feedback, timelines, posts, pictures. */
@RunWith(RobolectricTestRunner.class)
public class PostingTest {

	/**
	 * Two networks, one hobby tag group holding music and chess, and three users who are each
	 * authorised on both sina and tencent.
	 */
	static final String SEED = "{\"networks\":[{\"name\":\"Sina\",\"source\":\"sina\",\"scope\":\"all\"},"
			+ "{\"name\":\"Tencent\",\"source\":\"tencent\",\"scope\":\"all\"}],"
			+ "\"tagGroups\":[{\"type\":\"hobby\",\"tags\":[{\"type\":\"hobby\",\"name\":\"music\"},{\"type\":\"hobby\",\"name\":\"chess\"}]}],"
			+ "\"users\":[{\"id\":\"post_amy\",\"profile\":{\"screenName\":\"Amy\",\"gender\":2},\"auths\":{\"sina\":\"pa1\",\"tencent\":\"pa2\"}},"
			+ "{\"id\":\"post_cat\",\"profile\":{\"screenName\":\"Cat\",\"gender\":2},\"auths\":{\"sina\":\"pc1\",\"tencent\":\"pc2\"}},"
			+ "{\"id\":\"post_dan\",\"profile\":{\"screenName\":\"Dan\",\"gender\":1},\"auths\":{\"sina\":\"pd1\",\"tencent\":\"pd2\"}}]}";

	/**
	 * Static, so the flag outlives each test instance: once set, setUp no longer writes Dan's
	 * posts again.
	 */
	private static boolean dansPosts;
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		TestApp.pointApp(SEED);
		signIn("post_amy");
		if (!dansPosts) {
			// Dan writes 16 posts to sina and one to tencent; Cat follows him (seeding renews the users).
			for (int i = 1; i <= 16; i++) {
				api("auraMessenger/createForSNS?myAuraId=post_dan&targetSources=sina&content=dan+sina+" + i);
			}
			api("auraMessenger/createForSNS?myAuraId=post_dan&targetSources=tencent&content=dan+tencent");
			dansPosts = true;
		}
		api("auraUA/addFavoritePeople?myAuraId=post_cat&foreignId=post_dan");
	}

	/** Names the device's networks as a device does (the app reads them by type name). */
	private static void onWifi() {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		String[] names = { "MOBILE", "WIFI" };
		// Registers type 0 as MOBILE and type 1 as WIFI, both connected.
		for (int type = 0; type < 2; type++) {
			android.net.NetworkInfo info = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
					android.net.NetworkInfo.DetailedState.CONNECTED, type, 0, true, android.net.NetworkInfo.State.CONNECTED);
			// The shadow does not set a type name, so the field is written by reflection to match
			// what the app compares.
			org.robolectric.util.ReflectionHelpers.setField(info, "mTypeName", names[type]);
			shadowOf(cm).setNetworkInfo(type, info);
		}
	}

	private static void signIn(String id) {
		// Removing post_sns_config and timeline_sns_config makes each test start with no saved
		// network choices; the tests below show that posting and filtering write these keys.
		TestApp.profile().edit().putString("Aura_User_ID", id).putString("AuthorizedSns", "sina,tencent").putString("people_sns_config", "sina,tencent").remove("post_sns_config").remove("timeline_sns_config").commit();
		MyAuraApplication.userId = id;
	}

	/** What the stand-in answers another client (its envelope's data). */
	static JSONObject api(String pathAndQuery) throws Exception {
		// Every answer is unwrapped to its data object; a reply without one throws a
		// JSONException.
		return new JSONObject(TestApp.call(pathAndQuery)).getJSONObject("data");
	}

	/** A person's posts, newest first, as the stand-in keeps them. */
	static JSONArray postsOf(String id) throws Exception {
		// Reading one's own posts means passing the same id as both myAuraId and foreignId.
		return api("auraFinder/findPeopleActivities?myAuraId=" + id + "&foreignId=" + id).getJSONArray("list");
	}

	/** Opens More from the side menu and clicks one of its buttons; returns the intent it started. */
	private Intent fromMore(int button) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.settle();
		// The third menu list is found by a raw resource id, and the click passes 6 as the item
		// id, as the code stands.
		ListView third = main.sideMenuFragment.getView().findViewById(2131231432);
		third.performItemClick(third.getChildAt(1), 1, 6);
		TestApp.settle();
		MoreFragment more = (MoreFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainContent);
		more.getView().findViewById(button).performClick();
		// Returns the intent that the button started, taken from the application's queue; the
		// caller builds the screen from it.
		return shadowOf(app).getNextStartedActivity();
	}

	private static void clickDialog(int which) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
		// Idling the main looper runs the handlers that the dialog button posted, before the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ToggleButton toggle(PostActivity post, String source) {
		// Each network's toggle is found by a tag equal to its source name.
		return ((LinearLayout) post.findViewById(R.id.snsPanel)).findViewWithTag(source);
	}

	@Test
	public void writeStatusWithEmojiLocationAndChosenNetworks() throws Exception {
		Intent open = fromMore(R.id.btn_more_my_favorites);
		// The intent from that More button is built as a PostActivity and is reused further down
		// for a second post screen.
		PostActivity post = Robolectric.buildActivity(PostActivity.class, open).setup().get();
		TestApp.locateAt(48.85, 2.35);
		TestApp.settle();
		((EditText) post.findViewById(R.id.editText)).setText("hello world ");
		post.findViewById(R.id.emojiButton).performClick();
		GridView emoji = (GridView) ((android.widget.ViewFlipper) post.findViewById(R.id.vf_content)).getChildAt(0);
		// Position 0 is the first emoji in the grid, inserted after the typed text.
		emoji.performItemClick(null, 0, 0);
		post.findViewById(R.id.snsPanelButton).performClick();
		// Both networks are authorised, so the click turns tencent off and leaves only sina.
		toggle(post, "tencent").performClick();
		post.findViewById(R.id.submitButton).performClick();
		TestApp.settle();
		assertEquals(post.getString(R.string.post_send_succeed), ShadowToast.getTextOfLatestToast());
		assertTrue(post.isFinishing());

		JSONObject sent = postsOf("post_amy").getJSONObject(0);
		assertTrue(sent.getString("what"), sent.getString("what").startsWith("hello world ")
				&& sent.getString("what").codePointAt(12) > 0x2000);
		assertEquals("sina", sent.getString("source"));
		// The post carries the fix that locateAt set, compared within 1e-6.
		assertEquals(48.85, sent.getJSONObject("who").getJSONObject("geo").getDouble("lat"), 1e-6);
		// The next post starts with the networks chosen last time.
		PostActivity again = Robolectric.buildActivity(PostActivity.class, open).setup().get();
		assertTrue(toggle(again, "sina").isChecked());
		assertFalse(toggle(again, "tencent").isChecked());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photoFromGalleryGoesThroughTheEffectScreen() throws Exception {
		File picture = new File(app.getExternalCacheDir(), "beach.jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A blank 200×120 JPEG written to external cache gives the gallery pick a real file to
			// decode.
			Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// onWifi sets the network state that the app reads before it sends a picture.
		onWifi();
		PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
		post.findViewById(R.id.optionsButton).performClick();
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		// Row 1 of the options dialog starts the gallery pick, as the ACTION_PICK check confirms.
		options.getListView().performItemClick(null, 1, 1);
		Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

		// Receiving the picture makes the post screen start the effect screen for result.
		Intent effects = shadowOf(post).getNextStartedActivityForResult().intent;
		ImageEffectActivity effect = Robolectric.buildActivity(ImageEffectActivity.class, effects).setup().get();
		effect.findViewById(R.id.image_effect_save).performClick();
		assertTrue(effect.isFinishing());
		// The effect result comes back with no data, and the post screen then shows its image
		// hint.
		shadowOf(post).receiveResult(effects, Activity.RESULT_OK, null);
		assertEquals(View.VISIBLE, post.findViewById(R.id.imageHint).getVisibility());

		post.findViewById(R.id.submitButton).performClick();
		TestApp.settle();
		assertTrue(post.isFinishing());
		JSONObject sent = postsOf("post_amy").getJSONObject(0);
		// With no text typed, the post's text is the share_photo_with_no_message string.
		assertEquals(post.getString(R.string.share_photo_with_no_message), sent.getString("what"));
		// The big image URL names a path under /files/ on the server.
		assertTrue(sent.getJSONObject("img").getString("big").contains("/files/"));
	}

	@Test
	public void draftIsClearedOnlyWhenConfirmedAndKeptOnCancel() throws Exception {
		PostActivity post = Robolectric.buildActivity(PostActivity.class).setup().get();
		EditText text = post.findViewById(R.id.editText);
		text.setText("draft");
		post.findViewById(R.id.headerLeftButton).performClick();
		// Cancelling the leave dialog keeps the screen open.
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(post.isFinishing());
		post.findViewById(R.id.clearButton).performClick();
		// Cancelling the clear dialog keeps the text.
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("draft", text.getText().toString());
		post.findViewById(R.id.clearButton).performClick();
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", text.getText().toString());
		// With the text empty, back finishes at once, and no dialog is answered.
		post.findViewById(R.id.headerLeftButton).performClick();
		assertTrue(post.isFinishing());
	}

	@Test
	public void textSharedFromAnotherAppIsPosted() throws Exception {
		Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this")
				.setClass(app, PostActivity.class);
		PostActivity post = Robolectric.buildActivity(PostActivity.class, share).setup().get();
		// ACTION_SEND's EXTRA_TEXT fills the editor.
		assertEquals("look at this", ((EditText) post.findViewById(R.id.editText)).getText().toString());
		post.findViewById(R.id.submitButton).performClick();
		TestApp.settle();
		assertEquals("look at this", postsOf("post_amy").getJSONObject(0).getString("what"));

		// Signed out, the app asks to sign in first and goes to the start screen.
		TestApp.profile().edit().remove("Aura_User_ID").commit();
		PostActivity out = Robolectric.buildActivity(PostActivity.class, share).setup().get();
		// Confirming the sign-in dialog starts the splash screen and finishes the post screen.
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(SplashScreenActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
		assertTrue(out.isFinishing());
	}

	/** Cat's network timeline, opened from More, after its first load. */
	private TimelineActivity timeline() throws Exception {
		signIn("post_cat");
		Intent open = fromMore(R.id.btn_more_my_mesh);
		// Built from the intent that the More button started, after signing in as post_cat, who
		// follows Dan.
		TimelineActivity timeline = Robolectric.buildActivity(TimelineActivity.class, open).setup().get();
		TestApp.settle();
		return timeline;
	}

	private static ListView list(Activity a) {
		return a.findViewById(android.R.id.list);
	}

	@Test
	public void timelineFiltersRefreshesAndLoadsMore() throws Exception {
		TimelineActivity timeline = timeline();
		ListView list = list(timeline);
		// Header and footer views are subtracted so that only post rows are counted.
		int shown = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		// Dan has 17 posts, 16 on sina and 1 on tencent, and the first load shows 15 of them.
		assertEquals(15, shown);
		assertTrue(TestApp.text(list).contains("dan tencent"));

		// Only sina: the tencent post goes.
		timeline.findViewById(R.id.filter_button).performClick();
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((LinearLayout) popup.findViewById(R.id.snsList)).findViewWithTag("tencent").performClick();
		popup.findViewById(R.id.filter_apply).performClick();
		TestApp.settle();
		// Applying the filter saves the chosen sources under timeline_sns_config.
		assertEquals("sina", TestApp.profile().getString("timeline_sns_config", null));
		assertFalse(TestApp.text(list).contains("dan tencent"));

		// Pull to refresh shows a new post; load more appends the rest.
		api("auraMessenger/createForSNS?myAuraId=post_dan&targetSources=sina&content=dan+fresh");
		com.pelridex.myaura.fragment.TimelineFragment fragment = (com.pelridex.myaura.fragment.TimelineFragment)
				timeline.getSupportFragmentManager().getFragments().get(0);
		// Refresh and load more are called on the fragment directly, with no pull gesture.
		fragment.onRefresh();
		TestApp.settle();
		assertTrue(TestApp.text(list).contains("dan fresh"));
		fragment.onLoadMore();
		TestApp.settle();
		// With tencent filtered out, the 16 sina posts plus the fresh one make 17.
		assertEquals(17, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	/** Taps the timeline row that shows the text; returns the comment screen it opens. */
	private CommentActivity openPost(TimelineActivity timeline, String what) throws Exception {
		ListView list = list(timeline);
		// The scan starts after the headers and matches the first TweetContent item whose text
		// equals what.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof com.pelridex.myaura.bean.TweetContent
					&& what.equals(((com.pelridex.myaura.bean.TweetContent) item).getWhat())) {
				// A null view is passed; the click goes to the list's listener with the position
				// and the adapter's id.
				list.performItemClick(null, i, list.getAdapter().getItemId(i));
				Intent open = shadowOf(app).getNextStartedActivity();
				CommentActivity c = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
				TestApp.settle();
				return c;
			}
		}
		// Failing lists the whole shown text, so a wrong timeline can be seen in the message.
		throw new AssertionError("no row " + what + " in " + TestApp.text(list));
	}

	@Test
	public void postWithCommentsCopyAndShare() throws Exception {
		JSONObject p = api("auraMessenger/createForSNS?myAuraId=post_dan&targetSources=sina&content=dan+asks");
		// The comment is made on the server post through the foreignId that createForSNS returned.
		api("auraMessenger/commentForSNS?myAuraId=post_amy&activityId=" + p.getString("foreignId") + "&content=amy+answers");
		CommentActivity c = openPost(timeline(), "dan asks");
		String shown = TestApp.text(c.getWindow().getDecorView());
		assertTrue(shown, shown.contains("dan asks") && shown.contains("amy answers") && shown.contains("Dan"));

		// The context menu item with id 0 copies the post's text to the clipboard.
		c.onContextItemSelected(new RoboMenuItem(0));
		assertEquals("dan asks", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		// The item with id 1 starts a chooser whose EXTRA_INTENT carries the text as EXTRA_TEXT.
		c.onContextItemSelected(new RoboMenuItem(1));
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals("dan asks", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void commentAndRepostANetworkPost() throws Exception {
		api("auraMessenger/createForSNS?myAuraId=post_dan&targetSources=sina&content=dan+news");
		CommentActivity c = openPost(timeline(), "dan news");
		c.findViewById(R.id.btn_comment).performClick();
		// Commenting opens a post screen for result from the comment screen.
		Intent toComment = shadowOf(c).getNextStartedActivityForResult().intent;
		PostActivity comment = Robolectric.buildActivity(PostActivity.class, toComment).setup().get();
		((EditText) comment.findViewById(R.id.editText)).setText("nice");
		comment.findViewById(R.id.submitButton).performClick();
		TestApp.settle();
		assertTrue(comment.isFinishing());
		// The result is handed back so that the comment screen reloads and shows "nice".
		shadowOf(c).receiveResult(toComment, Activity.RESULT_OK, null);
		TestApp.settle();
		assertTrue(TestApp.text(c.getWindow().getDecorView()).contains("nice"));

		c.findViewById(R.id.btn_retweet).performClick();
		PostActivity repost = Robolectric.buildActivity(PostActivity.class, shadowOf(c).getNextStartedActivity()).setup().get();
		((EditText) repost.findViewById(R.id.editText)).setText("see this");
		repost.findViewById(R.id.submitButton).performClick();
		TestApp.settle();
		assertTrue(repost.isFinishing());
		// The repost is Cat's newest post; its text is the note, and sourceTweet holds Dan's post.
		JSONObject mine = postsOf("post_cat").getJSONObject(0);
		assertEquals("see this", mine.getString("what"));
		assertEquals("dan news", mine.getJSONObject("sourceTweet").getString("what"));
	}

	@Test
	public void broadcastFromMoreAndFeedbackFromAbout() throws Exception {
		PostActivity broadcast = Robolectric.buildActivity(PostActivity.class, fromMore(R.id.btn_more_my_hot_site)).setup().get();
		((EditText) broadcast.findViewById(R.id.editText)).setText("hello followers");
		broadcast.findViewById(R.id.submitButton).performClick();
		TestApp.settle();
		assertTrue(broadcast.isFinishing());
		// The broadcast is stored as post_amy's newest post.
		assertEquals("hello followers", postsOf("post_amy").getJSONObject(0).getString("what"));

		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, fromMore(R.id.btn_more_about)).setup().get();
		about.findViewById(R.id.about_report).performClick();
		PostActivity feedback = Robolectric.buildActivity(PostActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
		((EditText) feedback.findViewById(R.id.editText)).setText("works well");
		feedback.findViewById(R.id.submitButton).performClick();
		TestApp.settle();
		// Feedback finishes with the advice_submit_success toast rather than the post toast.
		assertEquals(feedback.getString(R.string.advice_submit_success), ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void myPostsFromMore() throws Exception {
		// The post is created on the server first, so My Posts shows it on its first load.
		api("auraMessenger/createForSNS?myAuraId=post_amy&targetSources=sina&content=amy+was+here");
		MyPostsActivity mine = Robolectric.buildActivity(MyPostsActivity.class, fromMore(R.id.btn_more_my_profile)).setup().get();
		TestApp.settle();
		assertTrue(TestApp.text(mine.getWindow().getDecorView()).contains("amy was here"));
	}

	@Test
	public void eulaWebPageFromAbout() throws Exception {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, fromMore(R.id.btn_more_about)).setup().get();
		about.findViewById(R.id.about_eula).performClick();
		Intent web = shadowOf(about).getNextStartedActivity();
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
		// The web view loads exactly the "url" extra that the about screen put in the intent.
		assertEquals(web.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
	}

	@Test
	public void pickProfileTagsFromTheEditScreen() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.settle();
		// The profile row puts the profile in mainContent; its right title button starts the edit
		// screen.
		main.sideMenuFragment.getView().findViewById(R.id.side_menu_profile_row).performClick();
		TestApp.settle();
		main.getSupportFragmentManager().findFragmentById(R.id.mainContent).getView().findViewById(R.id.title_bar_right_button).performClick();
		AuraUserEditActivity edit = Robolectric.buildActivity(AuraUserEditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		TestApp.settle();
		edit.findViewById(R.id.aura_user_edit_tags_row).performClick();
		// The tags row starts the tag screen for result; visible is used below so the grid's views
		// are laid out.
		Intent toTags = shadowOf(edit).getNextStartedActivityForResult().intent;
		TagActivity tags = Robolectric.buildActivity(TagActivity.class, toTags).setup().visible().get();
		// A new tag of my own, from the add button that leads the tags.
		ToggleButton addTag = (ToggleButton) ((android.view.ViewGroup) ((android.view.ViewGroup) tags.findViewById(R.id.tag_grid)).getChildAt(0)).getChildAt(0);
		assertEquals("Add tag", addTag.getText().toString());
		addTag.performClick();
		AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(add).getView()).setText("chess");
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		// Picked, its label stands out from its background.
		ToggleButton chess = tags.findViewById(R.id.tag_grid).findViewWithTag("chess");
		// The background's current drawable is a GradientDrawable, and its default colour is used
		// for the comparison.
		int back = ((android.graphics.drawable.GradientDrawable) chess.getBackground().getCurrent()).getColor().getDefaultColor();
		// A luminance gap above 0.4 between the label and the background is the contrast required
		// of a checked tag.
		assertTrue(chess.isChecked() && Math.abs(android.graphics.Color.luminance(chess.getCurrentTextColor()) - android.graphics.Color.luminance(back)) > 0.4f);
		tags.findViewById(R.id.rightname).performClick();
		// The tag screen's result is handed back, and the edit screen then lists chess.
		shadowOf(edit).receiveResult(toTags, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
		assertTrue(TestApp.text(edit.getWindow().getDecorView()).contains("chess"));
	}

	/** Dan's profile, opened by its link, seen by Cat. */
	private PeopleDetailActivity dansProfile() throws Exception {
		signIn("post_cat");
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myaura://people?id=post_dan&source=pelridex&name=Dan"))
				.setClass(app, PeopleDetailActivity.class);
		PeopleDetailActivity detail = Robolectric.buildActivity(PeopleDetailActivity.class, link).setup().get();
		TestApp.settle();
		return detail;
	}

	@Test
	public void reportAPersonFromTheProfileMenu() throws Exception {
		PeopleDetailActivity detail = dansProfile();
		detail.findViewById(R.id.menu_button).performClick();
		ListView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_popup_list);
		// Row 0 of the profile's popup menu opens the report screen.
		menu.performItemClick(null, 0, 0);
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		((EditText) report.findViewById(R.id.edittext_input)).setText("spam");
		report.findViewById(R.id.btn_submit).performClick();
		TestApp.settle();
		assertTrue(report.isFinishing());
	}

	@Test
	public void aPersonsPostsOnePagePerNetwork() throws Exception {
		dansProfile().findViewById(R.id.show_more_icon).performClick();
		PeoplePostsActivity posts = Robolectric.buildActivity(PeoplePostsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		TestApp.settle();
		java.util.List<android.support.v4.app.Fragment> pages = posts.getSupportFragmentManager()
				.findFragmentById(R.id.body_container).getChildFragmentManager().getFragments();
		// Page 0 holds the sina posts, newest first, so "dan sina 16" appears and nothing from
		// tencent.
		assertTrue(whats(pages.get(0)).contains("dan sina 16,") && !whats(pages.get(0)).contains("tencent"));
		// Page 1 has loaded no posts before it is selected.
		assertEquals("", whats(pages.get(1)));
		((android.support.v4.view.ViewPager) posts.findViewById(R.id.pager)).setCurrentItem(1);
		TestApp.settle();
		// Selecting page 1 loads Dan's only tencent post.
		assertEquals("dan tencent,", whats(pages.get(1)));
	}

	/** The posts a page's list holds. */
	private static String whats(android.support.v4.app.Fragment page) {
		ListView list = page.getView().findViewById(android.R.id.list);
		StringBuilder out = new StringBuilder();
		// A page whose list has no adapter yet gives an empty result instead of throwing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof com.pelridex.myaura.bean.TweetContent) {
				out.append(((com.pelridex.myaura.bean.TweetContent) list.getAdapter().getItem(i)).getWhat()).append(',');
			}
		}
		return out.toString();
	}

	@Test
	public void browseCommentShowsAPostsCommentsFromTheServer() throws Exception {
		JSONObject p = api("auraMessenger/createForSNS?myAuraId=post_dan&targetSources=sina&content=brw+asks");
		api("auraMessenger/commentForSNS?myAuraId=post_cat&activityId=" + p.getString("foreignId") + "&content=brw+answers");
		// The server's JSON for the new post is mapped to TweetContent, so the screen gets the
		// same object that a timeline row would hold.
		com.pelridex.myaura.bean.TweetContent tweet = com.pelridex.myaura.util.JsonMapper.fromJson(com.pelridex.myaura.bean.TweetContent.class, p);
		Intent open = new Intent(app, BrowseComment.class).putExtra("tweet", tweet).putExtra("people", tweet.getWho());
		BrowseComment browse = Robolectric.buildActivity(BrowseComment.class, open).setup().get();
		TestApp.settle();
		String shown = TestApp.text(browse.listView);
		assertTrue(shown, shown.contains("brw asks") && shown.contains("Dan"));
		// The comment is below the post: scroll down to it.
		browse.listView.setSelection(browse.listView.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		shown = TestApp.text(browse.listView);
		assertTrue(shown, shown.contains("brw answers") && shown.contains("Cat"));

		browse.listView.findViewById(R.id.comment_button).performClick();
		Intent toComment = shadowOf(browse).getNextStartedActivityForResult().intent;
		assertEquals(PostActivity.class.getName(), toComment.getComponent().getClassName());
		// The comment button asks the post screen for type 1.
		assertEquals(1, toComment.getIntExtra("type", 0));
	}

	/** Taps the picture of the post on Cat's timeline; returns the full screen view it opens. */
	private ImageViewActivity picture(String what) throws Exception {
		// Clicking the post's content area on the comment screen opens the full-screen picture.
		openPost(timeline(), what).findViewById(R.id.comment_layout_content).performClick();
		ImageViewActivity view = Robolectric.buildActivity(ImageViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		TestApp.settle();
		return view;
	}

	private static void menu(ImageViewActivity view, int row) {
		view.findViewById(R.id.titlebar_rightbtn).performClick();
		ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popup_list);
		// Row 0 of the picture menu shares and row 1 saves.
		menu.performItemClick(null, row, row);
	}

	@Test
	public void pictureFullScreenSaveShareAndGif() throws Exception {
		byte[] jpeg = com.pelridex.myaura.util.ImageUtils.compressJpeg(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
		// The pictures are attached through AuraApi.createSns with raw bytes, outside the post
		// screen.
		com.pelridex.myaura.api.AuraApi.createSns("post_dan", "sina", "dan photo", null, jpeg);
		com.pelridex.myaura.api.AuraApi.createSns("post_dan", "sina", "dan gif", null,
				android.util.Base64.decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7", 0));
		ImageViewActivity view = picture("dan photo");
		android.widget.ImageView image = view.findViewById(R.id.image_view_img);
		assertTrue(image.getVisibility() == View.VISIBLE && image.getDrawable() != null);
		menu(view, 1);
		String saved = ShadowToast.getTextOfLatestToast();
		assertTrue(saved, saved.startsWith(view.getString(R.string.save_image_success)));
		// The toast ends with the saved file's path after the last space; decoding that file must
		// give the 64-pixel width written above.
		assertEquals(64, BitmapFactory.decodeFile(saved.substring(saved.lastIndexOf(' ') + 1)).getWidth());
		menu(view, 0);
		Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The share chooser's inner intent carries the picture as EXTRA_STREAM.
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		// A tap on the picture hides the title bar (the zoom is a stand-in).
		image.performClick();
		assertEquals(View.GONE, view.findViewById(R.id.titlebar).getVisibility());
		// A GIF plays in the web view.
		assertEquals(View.VISIBLE, picture("dan gif").findViewById(R.id.image_view_webview).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void imageSharedFromAnotherAppIsPostedAtTheWifiQuality() throws Exception {
		File picture = new File(app.getExternalCacheDir(), "shared.jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// 200 × 120 is 24000 pixels, so the seeded random array fills the bitmap with noise,
			// and a different JPEG quality gives different bytes.
			Bitmap.createBitmap(new java.util.Random(1).ints(24000).toArray(), 200, 120, Bitmap.Config.ARGB_8888)
					.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		onWifi();
		Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))
				.setPackage(app.getPackageName());
		// The target class is resolved from the manifest for this share intent, so the activity
		// built is the one registered to receive it.
		share.setClassName(app, app.getPackageManager().resolveActivity(share, 0).activityInfo.name);
		PostActivity post = Robolectric.buildActivity(PostActivity.class, share).setup().get();
		assertEquals(View.VISIBLE, post.findViewById(R.id.imageHint).getVisibility());
		post.findViewById(R.id.submitButton).performClick();
		TestApp.settle();
		JSONObject sent = postsOf("post_amy").getJSONObject(0);
		// The uploaded picture is read back from the server through the post's big image URL.
		try (InputStream in = new URL(sent.getJSONObject("img").getString("big")).openStream()) {
			// Level 0 is the quality that the test expects the app to use on Wi-Fi.
			byte[] best = com.pelridex.myaura.util.ImageUtils.compressJpegWithLevel(BitmapFactory.decodeFile(picture.getPath()), 0);
			// The upload holds the picture at the best quality (the client ends the part with a CRLF).
			assertArrayEquals(best, java.util.Arrays.copyOf(in.readAllBytes(), best.length));
		}
	}
}
