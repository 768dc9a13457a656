/*
 * Keeps a chat socket to the push server, turns pushed JSON into stored notification records and
 * status-bar notifications, and passes chat and notification events to bound clients through a
 * RemoteCallbackList. Binding also starts the service, so it outlives its clients; onStartCommand
 * registers the connectivity receiver, reloads the user id and network names, and outside product
 * mode may switch server URLs. Outgoing chat goes straight to the socket when it is connected;
 * otherwise it is queued in pendingMessages and ensureConnected builds a new socket, gated by the
 * connecting and isLogout flags. Incoming pushes enter handleServerNotification, which dispatches
 * by type and subtype to the people, topic, group and system handlers. Those handlers post through
 * showNotificationWithId, which checks the user's notification settings and quiet hours first.
 */
package com.pelridex.myaura.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.pelridex.myaura.MainActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.NotificationProcessActivity;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.AuraNotification;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.ServerNotification;
import com.pelridex.myaura.bean.Setting;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.bean.Version;
import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.config.SnsSettings;
import com.pelridex.myaura.db.MessageStore;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.util.ProfileViewBuilder;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationService extends Service {

	/**
	 * Not final, so the action constants below take its value once, when the class initializes;
	 * reassigning it later leaves them unchanged.
	 */
	public static String actionPrefix = "MyShine";

	public static final String updateGeoAction = actionPrefix
			+ ".UPDATE_GEO";

	private static final String loginAction = actionPrefix
			+ ".LOGIN";
	public static final String logoutAction = actionPrefix
			+ ".LOGOUT";

	private static final String TAG = "PushNotificationService";

	/**
	 * Set only by onStartCommand; onBind uses it to call startService once, so the service becomes
	 * a started service and is not destroyed when the last client unbinds.
	 */
	private boolean serviceStarted;

	/**
	 * Created lazily on the first bind and then returned to every later client.
	 */
	private ServiceStub binder;

	private ConnectivityManager connectivityManager;

	AppHelper settingsStore;

	String userId;

	String deviceId;

	String deviceToken;

	NotificationManager notificationManager;

	private MessageStore notificationStore;

	SocketManager chatSocket;

	/**
	 * When true, ensureConnected does nothing. It is read from the start intent, cleared by login
	 * and set by handleLogout.
	 */
	boolean isLogout;

	/**
	 * Set by ensureConnected after each attempt, including a failed one. While it is true, later
	 * ensureConnected calls skip; sendJson clears it.
	 */
	boolean connecting = false;

	int retryCount = 0;

	/**
	 * Every broadcast over this list runs inside synchronized(callbacks), because beginBroadcast
	 * and finishBroadcast must be paired and must not overlap.
	 */
	private RemoteCallbackList<ICallback> callbacks = new RemoteCallbackList<ICallback>();

	@Override
	public IBinder onBind(Intent arg0) {
		// Starting ourselves makes the service's lifetime independent of bindings; onStartCommand
		// then sets serviceStarted, so this runs only until the first start arrives.
		if (!serviceStarted) {
			PushNotificationService.this
					.startService(new Intent(
							PushNotificationService.this,
							PushNotificationService.class));
		}
		if (binder == null) {
			binder = new ServiceStub(callbacks, serviceListener);
		}
		return binder;
	}

	/**
	 * Maps a network source key to its display name. It is filled by loadSnsList and used to fill
	 * the XXX placeholder in authExp and friendIn texts.
	 */
	private Map<String, String> snsNames = new HashMap<String, String>();

	@Override
	public void onCreate() {
		super.onCreate();
		debugLog("Creating service");
		connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		settingsStore = new AppHelper(this);
		deviceId = readDeviceId();
		// The shared application database; notification records are saved through it.
		notificationStore = MyAuraApplication.database;

		userId = settingsStore
				.getProfileString("Aura_User_ID");

		// Silences the socket library's java.util.logging output in product builds.
		if (ServerConfig.isProductMode()) {
			Logger.getLogger("io.socket").setLevel(Level.OFF);
		}
	}

	@Override
	public void onDestroy() {
		debugLog("Service destroyed ");
		// kill() unregisters every client. The unregister call that follows also disconnects the
		// chat socket.
		callbacks.kill();
		unregisterConnectivityReceiver();

		// Iterates a copy, so the real list can be cleared afterwards. Only messages still at
		// status 0 are changed, to status 2, by handleUnreadChatMessage.
		List<ChatMessage> messages = new ArrayList<ChatMessage>(
				this.pendingMessages);
		for (ChatMessage msg : messages) {
			handleUnreadChatMessage(msg);
		}
		pendingMessages.clear();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "onstart");
		// Prevents registering the same receiver twice across repeated start commands;
		// unregisterConnectivityReceiver resets the flag.
		if (!receiverRegistered) {
			this.registerReceiver(this.connectivityReceiver,
					new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			receiverRegistered = true;
		}
		userId = settingsStore
				.getProfileString("Aura_User_ID");

		// Adds to the existing map without clearing it, so names from earlier loads stay unless
		// the same source key is read again.
		loadSnsList();

		// The current value is the default, so a start intent without the extra keeps the flag. A
		// null intent is what a sticky restart delivers.
		if (intent != null) {
			isLogout = intent.getBooleanExtra("isLogout", isLogout);
		}

		if (intent != null) {
			// Stored profile URLs take precedence over the intent extras. Both URLs must resolve
			// to non-null, or neither is applied; for example, a stored server_url with no push
			// URL anywhere changes nothing.
			if (ServerConfig.isNotProductMode()) {
				String serverUrl = settingsStore
						.getProfileString("server_url");
				String psServerUrl = settingsStore
						.getProfileString("push_server_url");

				if (serverUrl == null) {
					serverUrl = intent.getStringExtra("serverUrl");
				}

				if (psServerUrl == null) {
					psServerUrl = intent.getStringExtra("pushServerUrl");
				}

				if (serverUrl != null && psServerUrl != null) {
					ServerConfig.setServerUrl(serverUrl);
					ServerConfig.setPushServerUrl(psServerUrl);
				}
			}
		}

		AnalyticsHelper.initAnalytics(this);

		this.serviceStarted = true;
		// START_STICKY asks the system to recreate the service after it is killed, redelivering a
		// null intent, which the null checks above allow for.
		return Service.START_STICKY;
	}

	final String readDeviceId() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Falls back to the Secure ANDROID_ID when telephony reports no device id.
		String deviceId = mTelephonyMgr.getDeviceId();
		if (deviceId == null) {
			deviceId = Settings.Secure.getString(this.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return deviceId;
	}

	/**
	 * Builds one ChatMessage per array element, with fixed type 1, status 3 and sequence 0,
	 * whatever the sender's values were.
	 */
	protected static ArrayList<ChatMessage> parseChatMessages(
			JSONArray messages) {
		ArrayList<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
		for (int i = 0; i < messages.length(); ++i) {
			JSONObject obj = messages.optJSONObject(i);
			ChatMessage message = new ChatMessage();
			message.setType(1);

			// Keys map to fields exactly as sendChatMessage writes them ("msg" to content, "to"
			// to targetId), so change both together. Missing keys read as "" and a missing time as
			// 0, but a missing "source" stays null.
			message.setUserId(obj.optString("from"));
			message.setContent(obj.optString("msg"));
			message.setData(obj.optString("source", null));
			message.setTargetId(obj.optString("to"));
			message.setTimestamp(obj.optLong("time"));
			message.setStatus(3);
			// sendChatMessage writes "img" and "gif" only when they are non-empty, so an absent
			// key arrives here as "" and round-trips unchanged.
			message.setThumbnailUrl(obj.optString("img"));
			message.setSequence(0);
			message.setText(obj.optString("gif"));
			chatMessages.add(message);
		}
		return chatMessages;
	}

	/**
	 * Sends onMessageSent(id) to each client. An exception from one client is logged and ends the
	 * loop for the remaining clients, while the finally block still closes the broadcast.
	 */
	private void broadcastNotificationId(long id) {
		synchronized (callbacks) {
			try {
				int N = callbacks.beginBroadcast();
				for (int i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onMessageSent(id);
				}
			} catch (Exception e) {
				Log.i(TAG, "", e);
			} finally {
				callbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Same pattern as broadcastNotificationId, but sends onMessageProgress with the status as
	 * well.
	 */
	void broadcastNotificationEvent(long id, int status) {
		synchronized (callbacks) {
			try {
				int N = callbacks.beginBroadcast();
				for (int i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onMessageProgress(id, status);
				}
			} catch (Exception e) {
				Log.i(TAG, "", e);
			} finally {
				callbacks.finishBroadcast();
			}
		}
	}

	/**
	 * Saves one notification record per person in the push and posts at most one status-bar
	 * notification for the batch. With a single person, the subtype's template gets that person's
	 * screen name in place of XXX, plus the formatted geo value in parentheses when it is 0 or
	 * more. With several people, XXX becomes the count; for example, getSize() 3 gives "3". An
	 * unrecognized subtype leaves the template "", so the text is empty apart from any distance
	 * suffix.
	 */
	private void handlePeopleNotification(ServerNotification notification)
			throws DataConvertException {
		ArrayList<People> peoples = JsonMapper.fromJsonArray(People.class,
				notification.getDataArray());
		long chatId = -1;
		int chatGuanxi = 0;

		String title = "";
		String template = "";
		String notificationText;

		if (notification.getSize() == 1) {
			People people = peoples.get(0);
			if ("nearby".equals(notification
					.getSubType())) {
				template = getString(2131558558);
			} else if ("yuanfen".equals(notification
					.getSubType())) {
				template = ProfileViewBuilder.getIndexLabel(people
						.getGuanxi().getOption().getIndex());
			} else if ("beFollowed".equals(notification
					.getSubType())) {
				template = getString(2131558739);
			} else if ("beFriends".equals(notification
					.getSubType())) {
				template = getString(2131558740);
			}

			notificationText = template.replace("XXX",
					people.getScreenName());

			if (people.getGeoValue() >= 0) {
				notificationText = notificationText + " ("
						+ settingsStore.formatCount(people.getGeoValue())
						+ ")";
			}
		} else {
			if ("nearby".equals(notification
					.getSubType())) {
				template = getString(2131558561);
				title = getString(2131558558);
			} else if ("yuanfen".equals(notification
					.getSubType())) {
				template = getString(2131558783);
			} else if ("beFollowed".equals(notification
					.getSubType())) {
				template = getString(2131558784);
				title = getString(2131558739);
			} else if ("beFriends".equals(notification
					.getSubType())) {
				template = getString(2131558785);
				title = getString(2131558740);
			}
			// The count comes from getSize(), not from the parsed list, so the text follows the
			// server's reported size.
			notificationText = template.replaceAll("XXX",
					notification.getSize() + "");
			// each stored entry of a grouped notification uses the title text
			template = title;
		}

		for (People people : peoples) {
			people.setLastActiveTime(new Date());
			if ("yuanfen".equals(notification
					.getSubType())) {
				// The option is refreshed before its index is read for the label and for
				// chatGuanxi.
				people.getGuanxi().getOption().refresh();
			}

			String categoryTitle = notification.getType();
			String sourceImageKey = notification.getSubType();

			String text = "";
			if ("yuanfen".equals(notification
					.getSubType())) {
				// Yuanfen records always use the person's own index label; other subtypes use the
				// shared template.
				text = ProfileViewBuilder.getIndexLabel(people.getGuanxi()
						.getOption().getIndex());
			} else {
				text = template;
			}
			text = text.replace("XXX", people.getScreenName());

			AuraNotification auraNotification = new AuraNotification();
			auraNotification.setTitle(people.getScreenName());
			auraNotification.setSummary(people.getLastActivity());
			// Kind carries the distance when one is known and 0 or more, and -1 otherwise.
			if (people.getGeo() != null && people.getGeo().getDistance() >= 0) {
				auraNotification.setKind(people.getGeo().getDistance());
			} else {
				auraNotification.setKind(-1);
			}

			auraNotification.setLink(people.getProfile().getAvatarUrl());
			auraNotification.setCreatedAt(new Date());
			auraNotification.setSummary(text);

			auraNotification.setSourceName(categoryTitle);
			auraNotification.setSourceImage(sourceImageKey);
			auraNotification.setPayload(JsonMapper.toJsonString(people));
			auraNotification.setTargetUrl(people.getSource());

			notificationStore.saveNotification(auraNotification);

			// Only the first yuanfen person counts. Their record id is read after
			// saveNotification, and their option index goes into chatGuanxi; if reading the index
			// throws, chatGuanxi stays 0.
			if (chatId == -1) {
				if ("yuanfen".equals(notification
						.getSubType())) {
					chatId = auraNotification.getId();
					try {
						chatGuanxi = people.getGuanxi().getOption().getIndex();
					} catch (Exception e) {

					}
				}
			}
		}

		// Yuanfen pushes reach the status bar only under conditions. If hasPendingYuanfen is set,
		// clients get onMessageSent with the first record id and nothing is posted. Otherwise a
		// post needs the first person's index above 0, or skipNextYuanfen, which is then consumed.
		// For example, index 0 with the flag false gives stored records but no status-bar entry.
		if ("yuanfen".equals(notification
				.getSubType())) {
			if (hasPendingYuanfen) {
				broadcastNotificationId(chatId);
				return;
			}

			if (chatGuanxi > 0 || skipNextYuanfen) {
				skipNextYuanfen = false;
			} else {
				return;
			}
		}

		String categoryTitle = notification.getType();
		String sourceImageKey = notification.getSubType();
		String data = notification.getDataArray().toString();

		// Posts with a fresh random id, so separate people pushes stack instead of replacing each
		// other.
		showNotification(notificationText, notification);
	}

	List<JSONObject> pendingJson = new ArrayList<JSONObject>();

	boolean chatReady = false;

	/**
	 * Synchronized with ensureConnected and the other locked methods, so a send and a reconnect
	 * cannot interleave. If there is no connected socket, or sendChat throws, the message is
	 * queued and a reconnect is requested. A JSONException is only printed, and the partly filled
	 * JSON is still sent.
	 */
	synchronized void sendChatMessage(ChatMessage message) {

		this.retryCount = 0;

		try {
			if (this.chatSocket != null && this.chatSocket.isConnected()) {
				JSONObject json = new JSONObject();
				try {
					json.put("from", message.getUserId());
					json.put("msg", message.getContent());
					json.put("to", message.getTargetId());
					if (!TextUtils.isEmpty(message.getThumbnailUrl())) {
						json.put("img", message.getThumbnailUrl());
					}
					json.put("time", message.getTimestamp());
					if (!TextUtils.isEmpty(message.getText())) {
						json.put("gif", message.getText());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				chatSocket.sendChat(message, json);
			} else {
				this.pendingMessages.add(message);
				this.ensureConnected();
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.pendingMessages.add(message);
			this.ensureConnected();
		}
	}

	private void broadcastChatMessage(ChatMessage message,
			boolean needAlert) {
		synchronized (callbacks) {
			try {
				int N = callbacks.beginBroadcast();
				for (int i = 0; i < N; i++) {
					callbacks.getBroadcastItem(i).onMessageReceived(message,
							needAlert);
				}
			} catch (Exception e) {
				Log.e(TAG, "", e);
			} finally {
				callbacks.finishBroadcast();
			}
		}
	}

	void handleChatMessagesArrived(Message message) {
		List<ChatMessage> messages = (List<ChatMessage>) message.getData()
				.getSerializable("chatMessages");
		// Empty lists are ignored. Non-empty ones go to ChatMessagesTask, and the "chatMessages"
		// key matches the one notifyChatMessages writes.
		if (messages.size() != 0) {
			new ChatMessagesTask(this, messages).start(new Void[0]);
		}
	}

	/**
	 * Clears connecting first, so ensureConnected can always try again. When the socket is down,
	 * the JSON is not kept; only a reconnect starts.
	 */
	void sendJson(JSONObject json) {
		this.retryCount = 0;
		this.connecting = false;
		if (this.chatSocket != null && this.chatSocket.isConnected()) {
			this.chatSocket.send(json);
		} else {
			this.ensureConnected();
		}
	}

	/**
	 * Clearing isLogout re-enables ensureConnected. With an existing socket it logs in with this
	 * device's id; without one it only starts a connection.
	 */
	void login(String newUserId) {
		this.retryCount = 0;
		this.isLogout = false;
		this.userId = newUserId;
		if (this.chatSocket != null) {
			this.chatSocket.login(newUserId, this.deviceId);
		} else {
			this.ensureConnected();
		}
	}

	void notifyNewChatMessage(ChatMessage message) {
		// Clients are asked to alert; saveAndBroadcastMessages sends the same callback with
		// alerting off.
		this.broadcastChatMessage(message, true);
	}

	private void showNotification(String notificationText,
			ServerNotification notification) {
		// The random id also serves as the PendingIntent request code, so each notification keeps
		// its own extras.
		int notificationId = new Random().nextInt();
		showNotificationWithId(notificationText, notification, notificationId);
	}

	private void showNotificationWithId(String notificationText,
			ServerNotification notification, int notificationId) {

		// Settings are reloaded from preferences on every post. Nothing is shown when
		// notifications are off or the current time falls in quiet hours.
		Setting setting = loadSettings();
		if (!setting.isOpenNotification())
			return;

		if (AppHelper.isInQuietHours(setting))
			return;

		try {
			// Blocks the calling thread for 500 ms before posting.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// using Notification in Status Bar
		Notification statusNotification = new Notification();
		statusNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		statusNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		statusNotification.defaults = Notification.DEFAULT_LIGHTS;

		Uri notificationSound = Uri.parse("android.resource://"
				+ this.getPackageName() + "/raw/notification");

		// Both switches on gives sound and vibration, one switch gives just that effect, and
		// neither leaves only the default lights. SnsSettings.backoffDelays is used as the
		// vibration pattern.
		if (setting.isOpenVirateNotification()
				&& setting.isOpenVoiceNotification()) {
			statusNotification.sound = notificationSound;
			statusNotification.vibrate = SnsSettings.backoffDelays;
		} else if (setting.isOpenVirateNotification()) {
			statusNotification.vibrate = SnsSettings.backoffDelays;
		} else if (setting.isOpenVoiceNotification()) {
			statusNotification.sound = notificationSound;
		}

		statusNotification.icon = 2130838295;
		statusNotification.when = System.currentTimeMillis();

		Intent intent = new Intent(this, NotificationProcessActivity.class);
		intent.putExtra("notification", notification);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction("ACTION_NOTIFICATION");

		// The request code equals the notification id, so a repeated id, such as a topic or group
		// hash, reuses the PendingIntent and FLAG_UPDATE_CURRENT replaces its notification extra.
		PendingIntent contentIntent = PendingIntent.getActivity(this,
				notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// using Ticker & Expanding View in the Status Bar
		statusNotification.setLatestEventInfo(
				this, getString(2131558458),
				notificationText, contentIntent);

		notificationManager.notify(notificationId, statusNotification);
	}

	/**
	 * Uses the same settings checks as showNotificationWithId but always posts under id 0, so each
	 * chat notification replaces the previous one. It carries no notification extra and does not
	 * sleep.
	 */
	void showChatNotification(String notificationText) {

		Setting setting = loadSettings();
		if (!setting.isOpenNotification())
			return;

		if (AppHelper.isInQuietHours(setting))
			return;

		Notification statusNotification = new Notification();
		statusNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
		statusNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		statusNotification.defaults = Notification.DEFAULT_LIGHTS;

		Uri notificationSound = Uri.parse("android.resource://"
				+ this.getPackageName() + "/raw/notification");

		if (setting.isOpenVirateNotification()
				&& setting.isOpenVoiceNotification()) {
			statusNotification.sound = notificationSound;
			statusNotification.vibrate = SnsSettings.backoffDelays;
		} else if (setting.isOpenVirateNotification()) {
			statusNotification.vibrate = SnsSettings.backoffDelays;
		} else if (setting.isOpenVoiceNotification()) {
			statusNotification.sound = notificationSound;
		}

		statusNotification.icon = 2130838295;
		statusNotification.when = System.currentTimeMillis();

		Intent intent = new Intent(this, NotificationProcessActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setAction("ACTION_CHAT_NOTIFICATION");

		PendingIntent contentIntent = PendingIntent.getActivity(this,
				0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		statusNotification.setLatestEventInfo(
				this, getString(2131558458),
				notificationText, contentIntent);

		notificationManager.notify(0, statusNotification);
	}

	/**
	 * Static, so the per-group count lasts as long as the process, across service instances. It
	 * grows by one for every group comment that reaches the status bar.
	 */
	static Map<String, Integer> groupCommentCounts = new HashMap<String, Integer>();

	/**
	 * Only the "comment" subtype is handled, using the first array element. When currentTopicId
	 * matches the topic, the comment JSON goes to clients through onError. A status-bar post
	 * follows unless the user is viewing that topic with the app in the foreground. Its id is
	 * hashChars(topicId), so comments on one topic update a single entry whose text carries the
	 * push's size.
	 */
	private void handleTopicNotification(ServerNotification notification) {
		if ("comment".equals(notification.getSubType())) {
			JSONArray array = notification.getDataArray();
			JSONObject object = array.optJSONObject(0);
			JSONObject topic = object.optJSONObject("topic");
			JSONObject comment = object.optJSONObject("comment");
			String topicId = topic.optString("id");
			if (currentTopicId != null && currentTopicId.equals(topicId)
					&& comment != null) {
				synchronized (callbacks) {
					try {
						int N = callbacks.beginBroadcast();
						for (int i = 0; i < N; i++) {
							callbacks
									.getBroadcastItem(i)
									.onError(comment.toString());
						}
					} catch (Exception e) {
						Log.i(TAG, "", e);
					} finally {
						callbacks.finishBroadcast();
					}
				}
			}

			if (currentTopicId == null || !currentTopicId.equals(topicId)
					|| !this.settingsStore.isAppInForeground()) {
				int notificationId = ImageUtils.hashChars(topicId);
				String notificationText = getString(2131558935);
				notificationText = notificationText.replaceAll("XXX",
						notification.getSize() + "");

				String title = notification.getType();
				String sourceImageKey = notification.getSubType();
				String data = notification.getDataArray().toString();

				showNotificationWithId(notificationText, notification,
						notificationId);
			}
		}
	}

	Handler handler = new ServiceHandler(this);

	/**
	 * Hands the list to the service handler as message what=1 under "chatMessages", the key
	 * handleChatMessagesArrived reads.
	 */
	protected final void notifyChatMessages(
			ArrayList<ChatMessage> unreadMessages) {

		Message message = Message.obtain();
		message.what = 1;
		Bundle data = new Bundle();
		data.putSerializable("chatMessages", unreadMessages);
		message.setData(data);
		this.handler.sendMessage(message);

	}

	/**
	 * Persists each message through the service-package MessageStore, not the database field, and
	 * broadcasts it with needAlert false.
	 */
	protected final void saveAndBroadcastMessages(List<ChatMessage> messages) {
		for (ChatMessage message : messages) {
			com.pelridex.myaura.service.MessageStore.saveChatMessage(message);
			this.broadcastChatMessage(message,
					false);
		}

	}

	/**
	 * SysNotification pushes are split by subtype: authExp, version, friendIn and joinGroup each
	 * build their own text and record, while beFollowed and beFriends are rerouted to the people
	 * handler. PeopleNotification, TopicNotification and GroupNotification go to their handlers.
	 * POINotification and any unknown type are ignored. Any exception is printed and the push is
	 * dropped.
	 */
	protected final void handleServerNotification(JSONObject json) {
		try {
			ServerNotification notification = JsonMapper.fromJson(
					ServerNotification.class, json);
			String type = notification.getType();
			if ("SysNotification".equals(type)) {
				// A null data array skips the push entirely. Otherwise the network name from
				// snsNames replaces XXX, and the record stores the source as its target URL.
				if ("authExp".equals(notification.getSubType())) {
					JSONArray array = notification.getDataArray();
					if (array != null) {
						String source = array.optJSONObject(0).optString(
								"source");
						String text = getString(2131558679).replaceAll("XXX",
								this.snsNames.get(source));
						notification.getType();
						notification.getSubType();
						showNotification(text, notification);
						String subType = notification.getSubType();
						AuraNotification auraNotification = new AuraNotification();
						auraNotification.setSourceName("SysNotification");
						auraNotification.setCreatedAt(new Date());
						auraNotification.setSourceImage(subType);
						auraNotification.setSummary(text);
						auraNotification.setTitle(getString(2131558680));
						auraNotification.setKind(-1);
						auraNotification.setTargetUrl(source);
						notificationStore.saveNotification(auraNotification);
					}
				} else if (!"beFollowed".equals(notification.getSubType())
						&& !"beFriends".equals(notification.getSubType())) {
					if ("version".equals(notification.getSubType())) {
						JSONArray array = notification.getDataArray();
						try {
							Version version = JsonMapper.fromJson(
									Version.class, array.optJSONObject(0));
							String currentVersion = String
									.valueOf(getPackageManager().getPackageInfo(
											getPackageName(), 0).versionName);
							String text = getString(2131558857) + " "
									+ version.getVersion();
							// Plain string equality with the installed versionName; for example,
							// "2.1" against an installed "2.1.0" counts as new and is shown.
							if (!version.getVersion().equals(currentVersion)) {
								notification.getType();
								notification.getSubType();
								showNotification(text, notification);
								String subType = notification.getSubType();
								AuraNotification auraNotification = new AuraNotification();
								auraNotification.setSourceName("SysNotification");
								auraNotification.setCreatedAt(new Date());
								auraNotification.setSourceImage(subType);
								auraNotification.setSummary(text);
								auraNotification.setTitle(getString(2131558858));
								auraNotification.setKind(-1);
								auraNotification.setPayload(JsonMapper
										.toJsonString(version));
								notificationStore.saveNotification(auraNotification);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("friendIn".equals(notification.getSubType())) {
						String template = getString(2131558864);
						try {
							JSONObject data = notification.getDataArray()
									.getJSONObject(0);
							People people = JsonMapper.fromJson(People.class,
									data.optJSONObject("people"));
							People user = JsonMapper.fromJson(People.class,
									data.optJSONObject("user"));
							String text = template.replaceAll("XXX",
									this.snsNames.get(people.getSource()))
									.replace("YYY", people.getScreenName());
							String subType = notification.getSubType();
							AuraNotification auraNotification = new AuraNotification();
							auraNotification.setSourceName("SysNotification");
							auraNotification.setCreatedAt(new Date());
							auraNotification.setSourceImage(subType);
							auraNotification.setSummary(text);
							auraNotification.setTitle(getString(2131558863));
							auraNotification.setKind(-1);
							auraNotification.setPayload(JsonMapper
									.toJsonString(user));
							notificationStore.saveNotification(auraNotification);
							notification.getType();
							notification.getSubType();
							showNotification(text, notification);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if ("joinGroup".equals(notification.getSubType())) {
						String template = getString(2131558971);
						try {
							JSONObject data = notification.getDataArray()
									.getJSONObject(0);
							People people = JsonMapper.fromJson(People.class,
									data.optJSONObject("user"));
							Group group = JsonMapper.fromJson(Group.class,
									data.optJSONObject("group"));
							String text = template.replace("XXX",
									people.getScreenName()).replace("YYY",
									group.getName());
							String subType = notification.getSubType();
							AuraNotification auraNotification = new AuraNotification();
							auraNotification.setSourceName("SysNotification");
							auraNotification.setCreatedAt(new Date());
							auraNotification.setSourceImage(subType);
							auraNotification.setSummary(text);
							auraNotification.setLink(people.getProfile().getAvatarUrl());
							auraNotification.setTitle(getString(2131558970));
							auraNotification.setKind(-1);
							auraNotification.setPayload(JsonMapper
									.toJsonString(group));
							notificationStore.saveNotification(auraNotification);
							notification.getType();
							notification.getSubType();
							showNotification(text, notification);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					try {
						// The type is rewritten first, so the people handler stores
						// PeopleNotification as each record's source name and the tap intent
						// carries it.
						notification.setType("PeopleNotification");
						handlePeopleNotification(notification);
					} catch (DataConvertException e) {
						e.printStackTrace();
					}
				}
			} else if ("PeopleNotification".equals(type)) {
				handlePeopleNotification(notification);
			} else if (!"POINotification".equals(type)) {
				if ("TopicNotification".equals(type)) {
					handleTopicNotification(notification);
				} else if ("GroupNotification".equals(type)) {
					handleGroupNotification(notification);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only status 0 is moved to 2, then persisted and broadcast; any other status is left alone.
	 */
	private void handleUnreadChatMessage(ChatMessage unreadMessage) {

		if (unreadMessage.getStatus() == 0) {
			unreadMessage.setStatus(2);
			com.pelridex.myaura.service.MessageStore.updateChatMessage(unreadMessage);
			broadcastNotificationEvent(unreadMessage.getId(),
					unreadMessage.getStatus());
		}
	}

	private static void debugLog(String message) {
		if (ServerConfig.isNotProductMode()) {
			Log.i(TAG, message);
		}
	}

	private boolean receiverRegistered;

	/**
	 * When this matches an incoming topic comment's id, the comment goes to clients and may be
	 * kept out of the status bar.
	 */
	String currentTopicId;

	protected String currentGroupId;

	/**
	 * Works like handleTopicNotification, but relays the comment through onTyping. The posted text
	 * carries the running count from groupCommentCounts, so the third posted comment on group "g1"
	 * shows 3.
	 */
	private void handleGroupNotification(ServerNotification notification) {
		if ("comment".equals(notification.getSubType())) {
			JSONArray array = notification.getDataArray();
			JSONObject object = array.optJSONObject(0);
			JSONObject group = object.optJSONObject("group");
			JSONObject comment = object.optJSONObject("comment");
			String groupId = group.optString("id");
			if (currentGroupId != null && currentGroupId.equals(groupId)
					&& comment != null) {
				synchronized (callbacks) {
					try {
						int N = callbacks.beginBroadcast();
						for (int i = 0; i < N; i++) {
							callbacks
									.getBroadcastItem(i)
									.onTyping(comment.toString());
						}
					} catch (Exception e) {
						Log.i(TAG, "", e);
					} finally {
						callbacks.finishBroadcast();
					}
				}
			}

			if (currentGroupId == null || !currentGroupId.equals(groupId)
					|| !this.settingsStore.isAppInForeground()) {
				int notificationId = ImageUtils.hashChars(groupId);
				String notificationText = getString(2131558972);
				Integer commentCount = groupCommentCounts.get(groupId);
				if (commentCount == null) {
					commentCount = 0;
				}
				commentCount += 1;
				groupCommentCounts.put(groupId, commentCount);
				notificationText = notificationText.replaceAll("XXX",
						commentCount + "");

				String title = notification.getType();
				String sourceImageKey = notification.getSubType();
				String data = notification.getDataArray().toString();

				showNotificationWithId(notificationText, notification,
						notificationId);
			}
		}
	}

	/**
	 * When true, yuanfen pushes only notify clients of the first record id and never post.
	 */
	boolean hasPendingYuanfen = false;

	/**
	 * Lets one yuanfen push with index 0 post; handlePeopleNotification resets it after use.
	 */
	boolean skipNextYuanfen = false;

	/**
	 * Passed to ServiceStub when the binder is created in onBind.
	 */
	private ServiceListener serviceListener = new ServiceListenerImpl(this);

	/**
	 * Holds chat messages that could not be sent; onDestroy marks the unread ones and clears the
	 * list.
	 */
	List<ChatMessage> pendingMessages = new ArrayList<ChatMessage>();

	/**
	 * Unregistering a receiver that is not registered throws, and that is swallowed here, so the
	 * flag is reset and chat disconnects either way.
	 */
	final synchronized void unregisterConnectivityReceiver() {
		try {
			this.unregisterReceiver(this.connectivityReceiver);
		} catch(Exception e) {
			
		}
		receiverRegistered = false;
		PushNotificationService.this.disconnectChat();
	}

	/**
	 * A foreground app is sent straight to MainActivity with the logout action. Otherwise a
	 * notification under fixed id 1 carries that action in its intent. Then the location service
	 * and this service are stopped, the socket is dropped and "true" is saved under IS_LOGOUT,
	 * which blocks reconnection through isLogout.
	 */
	void handleLogout() {
		if (this.chatSocket != null) {
			this.chatSocket.disconnect();
		}
		if (this.settingsStore.isAppInForeground()) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(logoutAction);
			startActivity(intent);
		} else {
			String notificationText = getString(2131558549);
			Notification statusNotification = new Notification();
			statusNotification.flags |= Notification.FLAG_SHOW_LIGHTS;
			statusNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			statusNotification.defaults = Notification.DEFAULT_ALL;
			statusNotification.sound = Uri.parse("android.resource://"
					+ this.getPackageName() + "/raw/notification");
			statusNotification.icon = 2130838295;
			statusNotification.when = System.currentTimeMillis();

			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setAction(logoutAction);
			PendingIntent contentIntent = PendingIntent.getActivity(this,
					0, intent, 0);
			statusNotification.setLatestEventInfo(
					this, getString(2131558458),
					notificationText, contentIntent);
			notificationManager.notify(1, statusNotification);
		}
		stopService(new Intent(this, AuraLocationService.class));
		unregisterConnectivityReceiver();
		stopService(new Intent(this, PushNotificationService.class));
		this.isLogout = true;
		this.chatSocket = null;
		this.settingsStore.saveProfileString("IS_LOGOUT",
				String.valueOf(this.isLogout));
	}

	private void loadSnsList() {
		// A missing file, read as null, leaves the map unchanged; a repeated source key overwrites
		// the earlier name.
		List<Sns> snses = (List<Sns>) settingsStore
				.readObjectFromFile("snses.dat");
		if (snses != null) {
			for (Sns sn : snses) {
				snsNames.put(sn.getSource(), sn.getName());
			}
		}
	}

	/**
	 * Nulling the field makes the next ensureConnected build a new socket.
	 */
	final void disconnectChat() {
		if (this.chatSocket != null) {
			this.chatSocket.disconnect();
			this.chatSocket = null;
		}
	}

	private synchronized void connectChat()
			throws MalformedURLException {

		Log.d(TAG, "connecting");
		// Replaces the socket reference with a new SocketManager for the current push URL. A
		// malformed URL throws before the field changes.
		this.chatSocket = new SocketManager(this,
				ServerConfig.getPushServerUrl());
	}

	/**
	 * Does nothing after logout or while a connect is marked in progress. A connected socket is
	 * asked to connect again; otherwise any old socket is disconnected and a new one is built.
	 * connecting is set even when building fails, so retries wait until sendJson clears it.
	 */
	final synchronized void ensureConnected() {
		if (!isLogout && !connecting) {
			if (this.chatSocket != null && this.chatSocket.isConnected()) {
				this.chatSocket.connect();
			} else {

				try {
					if (this.chatSocket != null) {
						this.chatSocket.disconnect();
					}
					this.connectChat();
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}

			}
			connecting = true;
		}
	}

	final Setting loadSettings() {
		Setting setting = new Setting();

		// Reloads stored preferences so values just changed elsewhere are seen.
		settingsStore.reloadProfilePrefs();

		String openNotificationValue = settingsStore
				.getProfileString("open_notification");
		// Each key overrides the Setting default only when present. Boolean.valueOf is
		// case-insensitive, so "TRUE" gives true and "yes" gives false. A non-numeric quiet-hours
		// value makes Integer.valueOf throw NumberFormatException.
		if (openNotificationValue != null) {
			setting.setOpenNotification(Boolean
					.valueOf(openNotificationValue));
		}

		String openVoiceNotificationValue = settingsStore
				.getProfileString("open_voice_notification");
		if (openVoiceNotificationValue != null) {
			setting.setOpenVoiceNotification(Boolean
					.valueOf(Boolean
							.valueOf(openVoiceNotificationValue)));
		}

		String openVibrateNotificationValue = settingsStore
				.getProfileString("open_vibrate_notification");
		if (openVibrateNotificationValue != null) {
			setting.setOpenVirateNotification(Boolean
					.valueOf(Boolean
							.valueOf(openVibrateNotificationValue)));
		}

		String noDisturbTimeValue = settingsStore
				.getProfileString("no_disturb_start");
		if (noDisturbTimeValue != null) {
			setting.setNoDisturbStartTime(Integer
					.valueOf(noDisturbTimeValue));
		}
		String noDisturbRangeValue = settingsStore
				.getProfileString("no_disturb_continue");
		if (noDisturbRangeValue != null) {
			setting.setNoDisturbContinueHours(Integer
					.valueOf(noDisturbRangeValue));
		}

		return setting;
	}

	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver2(this);

	/**
	 * A live socket starts its heartbeat; otherwise a reconnect is requested.
	 */
	public final void sendHeartbeat() {
		if (this.chatSocket != null && this.chatSocket.isConnected()) {
			this.chatSocket.startHeartbeat();
		} else {
			this.ensureConnected();
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// The base Service returns false, so onRebind is never called and clients that bind again
		// go through onBind.
		return super.onUnbind(intent);
	}
}
