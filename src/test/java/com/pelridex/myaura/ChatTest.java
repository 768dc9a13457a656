/*
 * Drives chat between the signed-in user chat_ann and a second user, chat_bob, who is a raw socket
 * Peer on the server's push port. Every test opens MainActivity first so that the app joins the
 * push channel, and then works a chat screen or list. Each send is checked by reading the frame
 * that Peer receives, and each reply is written by Peer and checked in the app's lists. setUp
 * resets the static chat and message-store state before Peer logs in, so that history from an
 * earlier test cannot show up.
 */
package com.pelridex.myaura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ViewFlipper;
import android.widget.EditText;

import com.pelridex.myaura.service.ChatMessage;
import com.pelridex.myaura.service.MessageStore;
import com.pelridex.myaura.service.PeopleMessage;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.GraphicsMode;

/** Chat: in-app chat over the push channel, the HTTP relay, the conversation list, clear/resend/block, the chat alert. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	/**
	 * The two chat users. Peer logs in as chat_bob, and chat_ann is the signed-in user on the
	 * device.
	 */
	static final String SEED = "{\"users\":[{\"id\":\"chat_ann\",\"profile\":{\"screenName\":\"Chann\"}},"
			+ "{\"id\":\"chat_bob\",\"profile\":{\"screenName\":\"Chbob\"}}]}";

	/** The other user, on the push channel as the stand-in speaks it. */
	static final class Peer {
		final Socket socket;
		final BufferedReader in;
		final Writer out;

		Peer(String id) throws Exception {
			socket = new Socket("127.0.0.1", TestApp.server().getPushPort());
			// The five-second read timeout makes a frame that never arrives fail the test with an
			// exception, instead of blocking it forever.
			socket.setSoTimeout(5000);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			send("login", new JSONObject().put("userId", id));
		}

		/**
		 * The push protocol is one JSON object per line, with the "event" and "data" keys. The
		 * flush sends the frame at once.
		 */
		void send(String event, JSONObject data) throws Exception {
			out.write(new JSONObject().put("event", event).put("data", data) + "\n");
			out.flush();
		}

		void chat(String from, String to, String text) throws Exception {
			// Messages carry the send time in milliseconds. The "from" field is not checked
			// against the login, which is how the paging test sends as many senders over one
			// socket.
			send("chat", new JSONObject().put("from", from).put("to", to).put("msg", text).put("time", System.currentTimeMillis()));
		}

		/** The next chat message the stand-in delivers to this user. */
		JSONObject next() throws Exception {
			JSONObject frame;
			// Frames of other kinds are skipped. A chat frame's data is an array, and only its
			// first message is returned.
			do {
				frame = new JSONObject(in.readLine());
			} while (!"chat".equals(frame.getString("event")));
			return frame.getJSONArray("data").getJSONObject(0);
		}
	}

	Peer bob;

	@Before
	public void setUp() throws Exception {
		// The signed-in user must be stored before the app is pointed at the server and
		// MainActivity starts.
		TestApp.profile().edit().putString("Aura_User_ID", "chat_ann").commit();
		TestApp.pointApp(SEED);
		// The previous test's chat screen and message store are gone, as after a restart of the app.
		ChatActivity.remoteService = null;
		MessageStore.setUserId(null);
		// Replaces the private static database of the service MessageStore with a new instance of
		// the db MessageStore, so every test starts with an empty chat history.
		ReflectionHelpers.setStaticField(MessageStore.class, "database", new com.pelridex.myaura.db.MessageStore(RuntimeEnvironment.getApplication()));
		// The application's static user id is set directly, to the same chat_ann stored in
		// preferences.
		MyAuraApplication.userId = "chat_ann";
		// Peer logs in last, after the server has been pointed at and seeded.
		bob = new Peer("chat_bob");
	}

	@After
	public void tearDown() throws Exception {
		bob.socket.close();
	}

	/** As a profile's chat button hands the person on (view/ChatClickListener). */
	static Intent chatWith(String id, String name, String source) {
		// Builds the same PeopleMessage extra that a profile's chat button sends. The display name
		// goes in through setAvatar, and the profile test later reads it back with getAvatar.
		// source chooses between in-app chat ("pelridex") and a network relay such as "sina".
		PeopleMessage pm = new PeopleMessage();
		pm.setUserId(id);
		pm.setAvatar(name);
		pm.setSource(source);
		return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("peopleMessage", pm);
	}

	ChatActivity openChat() throws Exception {
		return openChat(chatWith("chat_bob", "Chbob", "pelridex"));
	}

	/** From the program's start: the main screen signs in to the push channel, then the chat opens. */
	ChatActivity openChat(Intent intent) throws Exception {
		// MainActivity is built and settled first so that the push channel is signed in before the
		// chat screen sends anything.
		Robolectric.buildActivity(MainActivity.class).setup();
		TestApp.settle();
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
		TestApp.settle();
		return chat;
	}

	@Test
	public void inAppTextGoesBothWaysAndIsStored() throws Exception {
		ChatActivity chat = openChat();
		((EditText) chat.findViewById(R.id.input_edit)).setText("hello bob");
		// The follow_button doubles as the send button once text is in the input.
		assertEquals("Send", ((android.widget.Button) chat.findViewById(R.id.follow_button)).getText().toString());
		chat.findViewById(R.id.follow_button).performClick();
		TestApp.settle();
		JSONObject got = bob.next();
		assertEquals("chat_ann", got.getString("from"));
		assertEquals("hello bob", got.getString("msg"));
		bob.chat("chat_bob", "chat_ann", "hi ann");
		TestApp.settle();
		assertTrue(TestApp.text(chat.listView).contains("hi ann"));
		// The outgoing message is second from last, because bob's reply was appended after it.
		// Status 1 means it was delivered.
		assertEquals(1, chat.messages.get(chat.messages.size() - 2).getStatus());
		// Stored: a new chat screen shows both, each on its own side.
		ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chatWith("chat_bob", "Chbob", "pelridex")).setup().get();
		assertEquals("hello bob", again.messages.get(again.messages.size() - 2).getContent());
		// Direction 0 is outgoing and 1 is incoming. The reloaded screen reads both messages back
		// from the store, in the order they were sent.
		assertEquals(0, again.messages.get(again.messages.size() - 2).getDirection());
		assertEquals("hi ann", again.messages.get(again.messages.size() - 1).getContent());
		assertEquals(1, again.messages.get(again.messages.size() - 1).getDirection());
	}

	@Test
	public void inAppGifGoesBothWays() throws Exception {
		ChatActivity chat = openChat();
		// The panel starts hidden: the first tap shows it with its emoji grid.
		chat.findViewById(R.id.attach_button).performClick();
		assertEquals(android.view.View.VISIBLE, chat.emotionView.getVisibility());
		// When the panel first opens, its flipper holds only the emoji grid. Switching mode adds
		// the GIF grid as child 1.
		assertEquals(1, ((ViewFlipper) chat.emotionView.findViewById(R.id.vf_content)).getChildCount());
		chat.emotionView.findViewById(R.id.btn_mode).performClick();
		GridView gifs = (GridView) ((ViewFlipper) chat.emotionView.findViewById(R.id.vf_content)).getChildAt(1);
		assertTrue(((android.widget.ImageView) gifs.getAdapter().getView(0, null, gifs).findViewById(R.id.image)).getDrawable() != null);
		// Item 0 of the GIF grid sends nod.gif.
		gifs.performItemClick(null, 0, 0);
		TestApp.settle();
		JSONObject got = bob.next();
		assertEquals("nod.gif", got.getString("gif"));
		assertEquals(0, chat.messages.get(chat.messages.size() - 1).getDirection());
		bob.send("chat", new JSONObject().put("from", "chat_bob").put("to", "chat_ann").put("msg", "").put("gif", "hug.gif"));
		TestApp.settle();
		ChatMessage last = chat.messages.get(chat.messages.size() - 1);
		// An incoming GIF with an empty msg shows the GIF name as its text.
		assertEquals("hug.gif", last.getText());
		assertEquals(1, last.getDirection());
		// Back on a freshly opened chat leaves it at once.
		ChatActivity fresh = Robolectric.buildActivity(ChatActivity.class, chatWith("chat_bob", "Chbob", "pelridex")).setup().get();
		// With no input and no panel open, a single back press finishes the screen.
		fresh.onBackPressed();
		assertTrue(fresh.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void inAppPhotoFromGalleryGoesBothWays() throws Exception {
		ChatActivity chat = openChat();
		// Networks named as a device names them (the app reads them by type name).
		for (NetworkInfo net : ((ConnectivityManager) chat.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
			ReflectionHelpers.setField(net, "mTypeName", net.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
		File photo = new File(chat.getCacheDir(), "chat_photo.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		chat.findViewById(R.id.photo_button).performClick();
		// Item 1 of the photo dialog starts an ACTION_PICK, which the test answers with the JPEG's
		// file URI.
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent effect = shadowOf(chat).getNextStartedActivityForResult().intent;
		ImageEffectActivity effects = Robolectric.buildActivity(ImageEffectActivity.class, effect).setup().get();
		effects.findViewById(R.id.image_effect_save).performClick();
		// The effect screen's own result code, set by its save button, is passed back to the chat
		// with no data. The chat then has an image ready to send.
		shadowOf(chat).receiveResult(effect, shadowOf(effects).getResultCode(), null);
		chat.findViewById(R.id.follow_button).performClick();
		TestApp.settle();
		String img = bob.next().getString("img");
		// The image is uploaded before it is sent, so bob receives a URL on the server's /files/
		// path, and the sent message keeps that same URL.
		assertTrue(img, img.startsWith(TestApp.url() + "/files/"));
		ChatMessage sent = chat.messages.get(chat.messages.size() - 1);
		assertEquals(img, sent.getImageUrl());
		assertEquals(1, sent.getStatus());
		bob.send("chat", new JSONObject().put("from", "chat_bob").put("to", "chat_ann").put("msg", "").put("img", img));
		TestApp.settle();
		ChatMessage got = chat.messages.get(chat.messages.size() - 1);
		assertEquals(img, got.getImageUrl());
		assertEquals(1, got.getDirection());
	}

	/**
	 * Makes a server call for its side effect only, and drops the reply.
	 */
	static void get(String path) throws Exception {
		TestApp.call(path);
	}

	static void confirm() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void relayChatCountsCharactersAndGoesBothWays() throws Exception {
		ChatActivity chat = openChat(chatWith("chat_bob", "Chbob", "sina"));
		((EditText) chat.findViewById(R.id.input_edit)).setText("via sina");
		// The counter shows 132 once the eight-character text is entered into the Sina relay chat.
		assertEquals("132", chat.statusTextView.getText().toString());
		chat.findViewById(R.id.follow_button).performClick();
		TestApp.settle();
		JSONObject got = bob.next();
		assertEquals("via sina", got.getString("msg"));
		// The relay keeps its network: the frame bob receives carries source "sina".
		assertEquals("sina", got.getString("source"));
		assertEquals(1, chat.messages.get(chat.messages.size() - 1).getStatus());
		bob.send("chat", new JSONObject().put("from", "chat_bob").put("to", "chat_ann").put("msg", "back via sina").put("source", "sina"));
		TestApp.settle();
		assertTrue(TestApp.text(chat.listView).contains("back via sina"));
	}

	@Test
	public void conversationListShowsPeopleAndRefreshesLive() throws Exception {
		// The controller is kept so the chat screen can be taken through pause, stop and destroy.
		// The conversation list that follows then comes from the store, not from an open chat.
		ActivityController<ChatActivity> talk = Robolectric.buildActivity(ChatActivity.class, chatWith("chat_bob", "Chbob", "pelridex")).setup();
		TestApp.settle();
		((EditText) talk.get().findViewById(R.id.input_edit)).setText("see you");
		talk.get().findViewById(R.id.follow_button).performClick();
		TestApp.settle();
		// Consumes the delivered frame, so bob's stream holds no leftover chat frame.
		bob.next();
		talk.pause().stop().destroy();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.settle();
		// Opens the side-menu entry with item id 5 directly, without scrolling the menu.
		main.sideMenuFragment.onItemClick(null, null, 0, 5);
		TestApp.settle();
		String shown = TestApp.text(main.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Chbob") && shown.contains("see you"));
		// A message arriving while the list is open must appear without reopening it.
		bob.chat("chat_bob", "chat_ann", "new from bob");
		TestApp.settle();
		shown = TestApp.text(main.getWindow().getDecorView());
		assertTrue(shown, shown.contains("new from bob"));
	}

	/** Taps the "load more" footer of a list and lets the next page come in; returns the people it shows. */
	static java.util.List<String> loadMore(ListView list) throws Exception {
		// Takes the adapter's last row, which is the load-more footer, builds its view and taps
		// it. It then collects the user ids of every PeopleMessage row, skipping rows of other
		// kinds.
		ListAdapter rows = list.getAdapter();
		rows.getView(rows.getCount() - 1, null, list).performClick();
		TestApp.settle();
		java.util.List<String> ids = new java.util.ArrayList<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			if (rows.getItem(i) instanceof PeopleMessage) {
				ids.add(((PeopleMessage) rows.getItem(i)).getUserId());
			}
		}
		return ids;
	}

	@Test
	public void conversationListPagesBeyondFifteen() throws Exception {
		StringBuilder seed = new StringBuilder("{\"users\":[");
		// Sixteen people is one more than a page of fifteen, so exactly one conversation lands on
		// the second page.
		for (int i = 0; i < 16; i++) {
			seed.append(i == 0 ? "" : ",").append("{\"id\":\"chat_pg" + i + "\"}");
		}
		TestApp.server().seed(new JSONObject(seed + "]}"));
		Robolectric.buildActivity(MainActivity.class).setup();
		TestApp.settle();
		for (int i = 0; i < 16; i++) {
			// Opening and destroying a chat for each person before the message arrives follows the
			// same path as the conversation-list test.
			Robolectric.buildActivity(ChatActivity.class, chatWith("chat_pg" + i, "Chpg" + i, "pelridex")).setup().pause().stop().destroy();
			// The messages are sent in order from chat_pg0 to chat_pg15, so chat_pg0 is the oldest
			// and is pushed onto page two.
			bob.chat("chat_pg" + i, "chat_ann", "page " + i);
		}
		TestApp.settle();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.settle();
		main.sideMenuFragment.onItemClick(null, null, 0, 5);
		TestApp.settle();
		ListView list = (ListView) main.findViewById(android.R.id.list);
		// 18 rows: the 15 people of the first page, the load-more footer, and two further rows.
		assertEquals(2 + 15 + 1, list.getAdapter().getCount());
		// The oldest, chat_pg0, is on the second page.
		java.util.List<String> shown = loadMore(list);
		assertTrue(shown.toString(), shown.size() > 15 && shown.contains("chat_pg0") && shown.contains("chat_pg15"));
		// A message after paging rebuilds the list from its first page.
		bob.chat("chat_pg15", "chat_ann", "page 15 again");
		TestApp.settle();
		// A new message after paging rebuilds the list from its first page, so the count falls
		// back to 18.
		assertEquals(2 + 15 + 1, list.getAdapter().getCount());
		// The list the chat alert opens pages the same way.
		ChatUserListActivity chats = Robolectric.buildActivity(ChatUserListActivity.class).setup().get();
		list = (ListView) chats.findViewById(android.R.id.list);
		assertEquals(2 + 15 + 1, list.getAdapter().getCount());
		// The chat alert's list must page the same way, showing the same ids in the same order.
		assertEquals(shown, loadMore(list));
		bob.chat("chat_pg15", "chat_ann", "page 15 once more");
		TestApp.settle();
		assertEquals(2 + 15 + 1, list.getAdapter().getCount());
	}

	@Test
	public void clearResendAndBlock() throws Exception {
		// shouldShowFollow on a Sina relay chat makes the app ask about blocking after the first
		// send.
		ChatActivity chat = openChat(chatWith("chat_bob", "Chbob", "sina").putExtra("shouldShowFollow", true));
		// Block: after the first send the user is asked, and the server records it.
		((EditText) chat.findViewById(R.id.input_edit)).setText("first");
		chat.findViewById(R.id.follow_button).performClick();
		TestApp.settle();
		bob.next();
		// Accepting the dialog blocks chat_bob. The server then reports him as blacklisted and no
		// longer followed.
		confirm();
		TestApp.settle();
		assertEquals(chat.getString(R.string.add_blacklist_success), ShadowToast.getTextOfLatestToast());
		JSONObject bobSeen = new JSONObject(TestApp.call("auraUA/getPeopleDetail?myAuraId=chat_ann&foreignId=chat_bob")).getJSONObject("data");
		assertTrue(bobSeen.getBoolean("inBlackList") && !bobSeen.getJSONObject("guanxi").getBoolean("isFollowing"));
		// Resend: a send the server refuses is marked failed; a tap on it sends it again.
		get("auraUA/addIntoBlackList?myAuraId=chat_bob&foreignId=chat_ann");
		((EditText) chat.findViewById(R.id.input_edit)).setText("again");
		chat.findViewById(R.id.follow_button).performClick();
		TestApp.settle();
		ChatMessage failed = chat.messages.get(chat.messages.size() - 1);
		assertEquals(2, failed.getStatus());
		get("auraUA/removeFromBlackList?myAuraId=chat_bob&foreignId=chat_ann");
		// The failed message is the last visible row. Tapping its content offers a resend, and
		// confirming sends it again once the block is lifted.
		chat.listView.getChildAt(chat.listView.getChildCount() - 1).findViewById(R.id.chatting_content_itv).performClick();
		confirm();
		TestApp.settle();
		assertEquals("again", bob.next().getString("msg"));
		// The same ChatMessage object moves to status 1, so the resend updates the message in
		// place rather than adding a new one.
		assertEquals(1, failed.getStatus());
		// Clear: the history goes from the screen and from the store.
		chat.findViewById(R.id.btn_user_list).performClick();
		confirm();
		// Clearing empties the screen's list. A freshly opened chat shows that the stored history
		// is gone too.
		assertEquals(0, chat.messages.size());
		ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chatWith("chat_bob", "Chbob", "sina")).setup().get();
		assertEquals(0, again.messages.size());
	}

	@Test
	public void chatAlertInStatusBarOpensTheChats() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		TestApp.settle();
		bob.chat("chat_bob", "chat_ann", "are you there");
		TestApp.settle();
		Notification alert = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		Intent tap = shadowOf(alert.contentIntent).getSavedIntent();
		assertEquals("ACTION_CHAT_NOTIFICATION", tap.getAction());
		NotificationProcessActivity process = Robolectric.buildActivity(NotificationProcessActivity.class, tap).setup().get();
		Intent next = shadowOf(process).getNextStartedActivity();
		// The class of the started screen is read from the intent, so whichever list screen the
		// alert leads to is built and checked for the message.
		Activity chats = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		TestApp.settle();
		String shown = TestApp.text(chats.getWindow().getDecorView());
		assertTrue(shown, shown.contains("are you there"));
	}

	@Test
	public void firstMessageFromSomeoneNewIsListedAndCounted() throws Exception {
		// chat_new has no earlier conversation with ann.
		TestApp.server().seed(new JSONObject("{\"users\":[{\"id\":\"chat_new\",\"profile\":{\"screenName\":\"Chnew\"}}]}"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestApp.settle();
		bob.chat("chat_new", "chat_ann", "hello from new");
		TestApp.settle();
		// The alert text starts with the unread count, which must be "1 " for a single new
		// message.
		String alert = shadowOf(shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0)).getContentText().toString();
		main.getSlidingMenu().toggle(false);
		// Row 0 of this side-menu list carries the unread badge. Its view is built from the
		// adapter while the menu is open.
		ListView menu = main.sideMenuFragment.getView().findViewById(2131231432);
		String badge = TestApp.text(menu.getAdapter().getView(0, null, menu));
		main.sideMenuFragment.onItemClick(null, null, 0, 5);
		TestApp.settle();
		String shown = TestApp.text(main.getWindow().getDecorView());
		assertTrue(shown, shown.contains("Chnew") && shown.contains("hello from new"));
		assertTrue(badge + alert, badge.contains("1") && alert.startsWith("1 "));
	}

	@Test
	public void networkChatRepliesArriveInThatChat() throws Exception {
		TestApp.server().seed(new JSONObject("{\"users\":[{\"id\":\"chat_sue\",\"profile\":{\"screenName\":\"Chsue\"},\"auths\":{\"sina\":\"chat_sue_sina\"}}]}"));
		// Her Sina id is read from the first entry of her auths in the server's profile reply, and
		// the deep link uses it as the person's id.
		String sueOnSina = new JSONObject(TestApp.call("auraUA/getPeopleDetail?myAuraId=chat_ann&foreignId=chat_sue"))
				.getJSONObject("data").getJSONArray("auths").getJSONObject(0).getString("foreignId");
		// With that network linked, her profile on it hands her on to the chat under her name.
		Robolectric.buildActivity(MainActivity.class).setup();
		TestApp.settle();
		// Storing "sina" under AuthorizedSns marks that network as linked on the device. Her
		// profile then offers chat on it.
		TestApp.profile().edit().putString("AuthorizedSns", "sina").commit();
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("myaura://people?id=" + sueOnSina + "&source=sina&name=Chsue"));
		PeopleDetailActivity profile = Robolectric.buildActivity(PeopleDetailActivity.class, link.setClass(RuntimeEnvironment.getApplication(), PeopleDetailActivity.class)).setup().get();
		TestApp.settle();
		// The chat button is reached by raw resource id. It starts the chat with her name in the
		// PeopleMessage.
		profile.findViewById(2131230889).performClick();
		Intent talk = shadowOf(profile).getNextStartedActivity();
		assertEquals("Chsue", ((PeopleMessage) talk.getParcelableExtra("peopleMessage")).getAvatar());
		ChatActivity chat = openChat(talk);
		// The server's SNS chat endpoint sends a message from chat_sue to ann on Sina. It must
		// appear in the chat already open with her.
		TestApp.call("auraMessenger/chatForSNS2?myAuraId=chat_sue&foreignId=chat_ann&source=sina&content=sue+via+sina");
		TestApp.settle();
		assertTrue(TestApp.text(chat.listView), TestApp.text(chat.listView).contains("sue via sina"));
	}
}
