/*
 * Drives three invitation flows end to end under Robolectric, each signed in as inv_ann. The first
 * links a network from the More grid and invites a friend found on it. The second mails
 * invitations to address-book contacts, and the third copies the invitation text. setUp reseeds
 * the test server through TestApp.pointApp and clears the static push and authorization state on
 * MyAuraApplication. more() then signs in and opens More, and next() follows each activity the app
 * starts. Outcomes are checked in the latest toast and in the server's recorded reports, which
 * lastReport searches newest first.
 */
package com.pelridex.myaura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.pelridex.myaura.auth.SinaSSOAuthProcessActivity;
import com.pelridex.myaura.invite.InviteMainActivity;
import com.pelridex.myaura.invite.InviteSinaActivity;
import com.pelridex.myaura.invite.ManualInviteActivity;
import com.pelridex.myaura.invite.MobileConnectActivity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The invite jobs: a friend on a linked network, e-mails from the contacts, my invitation text. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

	/**
	 * One network with source "sina" and two completed users. Only inv_bob already holds an auth
	 * for that source, and the first test relies on that when it expects an InvBob row after
	 * inv_ann links the network herself.
	 */
	static final String SEED = "{\"networks\":[{\"name\":\"Sina\",\"source\":\"sina\",\"scope\":\"all\"}],"
			+ "\"users\":[{\"id\":\"inv_ann\",\"completed\":true,\"profile\":{\"screenName\":\"InvAnn\",\"gender\":2}},"
			+ "{\"id\":\"inv_bob\",\"completed\":true,\"profile\":{\"screenName\":\"InvBob\",\"gender\":1},\"auths\":{\"sina\":\"inv_bob_t\"}}]}";

	/**
	 * The Robolectric application, used to read started activities, strings and system services.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Reseeding before each test means reports and relations from another test are not seen
		// here.
		TestApp.pointApp(SEED);
		// These statics live on MyAuraApplication rather than on an activity, so they are reset
		// here to keep one test's push service or pending authorization out of the next.
		MyAuraApplication.pushService = null;
		MyAuraApplication.snsAuthorizing = false;
	}

	@org.junit.After
	public void tearDown() {
		MyAuraApplication.pushService = null;
	}

	/**
	 * Pops the next activity the application started, checks its class by name, and builds it from
	 * that same intent so its extras arrive as sent. A null intent, when nothing was started,
	 * fails here with a NullPointerException.
	 */
	private <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** inv_ann opens More from the side menu. */
	private MainActivity more() throws Exception {
		// The stored user ID is written before MainActivity is built, so the activity starts
		// already signed in as inv_ann.
		TestApp.profile().edit().putString("Aura_User_ID", "inv_ann").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.settle();
		// The side-menu list is found by its raw id as it stands. Clicking position 1 with item id
		// 6 is the step these tests use to open More.
		ListView third = main.sideMenuFragment.getView().findViewById(2131231432);
		third.performItemClick(third.getChildAt(1), 1, 6);
		TestApp.settle();
		return main;
	}

	private static JSONObject lastReport(String kind) throws Exception {
		// The server store's report list is read by reflection; it is kept in recording order, so
		// walking it backwards returns the latest report of the kind. It returns null when none
		// matches, and the caller's getString then throws.
		List<JSONObject> reports = ReflectionHelpers.getField(TestApp.server().store, "reports");
		for (int i = reports.size() - 1; i >= 0; i--) {
			if (kind.equals(reports.get(i).optString("kind"))) {
				return reports.get(i);
			}
		}
		return null;
	}

	@Test
	public void inviteAFriendOnALinkedNetwork() throws Exception {
		MainActivity main = more();
		// Linking Sina from the More grid (the absent Weibo client hands back a token) offers the invite choice.
		shadowOf((GridView) main.findViewById(R.id.grid_more_socialcircle)).performItemClick(0);
		// The grid click starts the authorization activity for a result. The test builds that
		// activity itself from the started intent, because Robolectric does not run it.
		Intent start = shadowOf(main).getNextStartedActivityForResult().intent;
		SinaSSOAuthProcessActivity sso = Robolectric.buildActivity(SinaSSOAuthProcessActivity.class, start).setup().get();
		// The request code is passed as it stands. The result carries the access token that the
		// authorization activity turns into its own result.
		shadowOf(sso).callOnActivityResult(32973, Activity.RESULT_OK, new Intent().putExtra("access_token", "inv_ann_t"));
		TestApp.settle();
		// Handing that result back to main is what makes main show the invite choice dialog. Item
		// 0 of that dialog opens the network invite screen.
		shadowOf(main).receiveResult(start, shadowOf(sso).getResultCode(), shadowOf(sso).getResultIntent());
		TestApp.settle();
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
		// Idling the main looper runs the work the dialog click posted, so the start of
		// InviteSinaActivity is recorded before next() looks for it.
		shadowOf(Looper.getMainLooper()).idle();
		InviteSinaActivity sina = next(InviteSinaActivity.class);
		TestApp.settle();

		ListView list = sina.findViewById(R.id.invite_people_list);
		// Keeps the index of the last visible row whose text mentions InvBob. It stays -1 if none
		// does, and the assertion then prints the whole list text.
		int row = -1;
		for (int i = 0; i < list.getChildCount(); i++) {
			row = TestApp.text(list.getChildAt(i)).contains("InvBob") ? i : row;
		}
		assertTrue(TestApp.text(list), row >= 0);
		list.performItemClick(list.getChildAt(row), row, row);
		TestApp.settle();
		assertEquals(app.getString(R.string.invite_sent), ShadowToast.getTextOfLatestToast());
		// The invite is read back from the server rather than from the screen, checking the
		// sender, the source and the chosen friend's name and foreign id.
		JSONObject sent = lastReport("inviteForSNS");
		assertEquals("inv_ann", sent.getString("from"));
		assertEquals("sina", sent.getString("source"));
		assertEquals("InvBob", sent.getString("foreignUserNames"));
		assertTrue(sent.getString("foreignUserIds").startsWith("sina_"));
	}

	@Test
	public void inviteContactsByMail() throws Exception {
		// A fake cursor with an e-mail column and a display-name column, holding two contacts. It
		// is registered for the Email content URI so the screen's contacts query returns these
		// rows.
		RoboCursor contacts = new RoboCursor();
		contacts.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Email.DATA, ContactsContract.Contacts.DISPLAY_NAME));
		contacts.setResults(new Object[][] { { "cy@example.org", "Cy" }, { "di@example.org", "Di" } });
		shadowOf(app.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Email.CONTENT_URI, contacts);
		more().findViewById(R.id.btn_more_invite).performClick();
		next(InviteMainActivity.class).findViewById(R.id.invite_by_email).performClick();
		MobileConnectActivity mobile = next(MobileConnectActivity.class);
		TestApp.settle();

		ListView list = mobile.findViewById(R.id.invite_email_list);
		assertTrue(TestApp.text(list).contains("di@example.org"));
		// With two contacts loaded, the empty-list view must stay hidden.
		assertFalse(mobile.findViewById(R.id.invite_email_empty).isShown());
		// Sending with nothing checked only shows the select-contact toast, so the activity stays
		// open.
		mobile.findViewById(R.id.invite_send).performClick();
		assertEquals(app.getString(R.string.invite_select_contact), ShadowToast.getTextOfLatestToast());

		// Only row 1, Di, is checked, so the report must list Di's address alone, in the form
		// "address:name".
		list.getChildAt(1).findViewById(R.id.invite_email_check).performClick();
		mobile.findViewById(R.id.invite_send).performClick();
		TestApp.settle();
		assertEquals(app.getString(R.string.invite_sent), ShadowToast.getTextOfLatestToast());
		assertTrue(mobile.isFinishing());
		assertEquals("di@example.org:Di", lastReport("inviteByMail").getString("mails"));
	}

	@Test
	public void copyMyInvitation() throws Exception {
		more().findViewById(R.id.btn_more_invite).performClick();
		next(InviteMainActivity.class).findViewById(R.id.invite_by_text).performClick();
		ManualInviteActivity manual = next(ManualInviteActivity.class);
		TestApp.settle();

		// The expected code is fetched straight from the server for inv_ann and compared with what
		// the screen shows.
		String code = AccountTest.server("auraUA/getInvitationCode?myAuraId=inv_ann").getString("code");
		assertTrue(manual.findViewById(R.id.invite_code_layout).isShown());
		String text = TestApp.text(manual.findViewById(R.id.invite_text));
		// The shown text must contain the code and must not contain the literal XXX.
		assertTrue(text, text.contains(code) && !text.contains("XXX"));
		manual.findViewById(R.id.invite_copy).performClick();
		// The clipboard is looked up by its service name string, and its first clip item must
		// equal the shown text without surrounding whitespace.
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService("clipboard");
		assertEquals(text.trim(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(app.getString(R.string.tip_copied), ShadowToast.getTextOfLatestToast());
	}
}
