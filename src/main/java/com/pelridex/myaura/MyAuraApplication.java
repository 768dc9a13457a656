/*
 * Holds process-wide state as static fields: session token, SNS and tag lookups, image loader and
 * display options, event bus, message database, location and assorted flags read by other screens.
 * onCreate fills this state once per process. It builds the image loader configuration and three
 * display option sets, and registers the location and connectivity receivers. It then restores the
 * last location from preferences and reloads the cached SNS and tag lists from "snses.dat" and
 * "tags.dat". The push service is bound lazily: getPushService and sendPushMessage call
 * bindPushService while pushService is null, and unbindPushService clears it again. All of
 * onCreate runs inside one try, so a failing step leaves every later field unset and is only
 * printed.
 */
package com.pelridex.myaura;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.baidu.location.LocServiceMode;
import com.baidu.location.a;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pelridex.myaura.base.AuraImageDownloader;
import com.pelridex.myaura.base.RoundedBitmapDisplayer;
import com.pelridex.myaura.bean.Setting;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.bean.Tag;
import com.pelridex.myaura.bean.TagGroup;
import com.pelridex.myaura.db.MessageStore;
import com.pelridex.myaura.rest.HttpClientProvider;
import com.pelridex.myaura.service.CallbackStub;
import com.pelridex.myaura.service.IChatService;
import com.pelridex.myaura.service.PushNotificationService;
import com.pelridex.myaura.util.AppHelper;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.holoeverywhere.app.Application;

public class MyAuraApplication extends Application {

	public static Context appContext;
	public static EventBus eventBus;

	private static ImageLoader imageLoader;
	public static DisplayImageOptions displayOptions;
	public static DisplayImageOptions avatarOptions;
	public static DisplayImageOptions defaultImageOptions;
	public static com.nostra13.universalimageloader.core.assist.PauseOnScrollListener imageLoaderHelper;

	/**
	 * Starts empty; getSessionToken turns a null back into the empty string, so callers of the
	 * getter never receive null.
	 */
	private static String sessionToken = "";
	public static List<Sns> snsList = new ArrayList<Sns>();
	/**
	 * Keyed by Sns.getSource() and filled by setSnsList without clearing, so a source from an
	 * older list stays until a newer list repeats it.
	 */
	private static Map<String, Sns> snsMap = new HashMap<String, Sns>();
	/**
	 * Maps tag name to tag type; setTagGroups adds without clearing, so a later tag with the same
	 * name overwrites the earlier type.
	 */
	private static Map<String, String> tagMap = new HashMap<String, String>();

	/**
	 * user settings
	 */
	public static Setting settings;
	AppHelper preferenceStore;
	public static String userId;

	/**
	 * Set by setSessionToken and cleared only by clearSessionReady; it says nothing about whether
	 * the token is empty.
	 */
	private static boolean sessionReady;
	public static boolean snsAuthorizing;
	public static boolean loginPending;

	static IChatService pushService;

	public static boolean notifyEnabled = false;

	public static boolean pushEnabled = false;

	public static boolean uploadingPhoto = false;

	public static boolean updateAvailable = false;

	public static boolean autoRefresh = true;

	public static boolean guideShown = false;

	public static boolean tagsLoaded = false;

	public static boolean snsLoaded = false;

	/**
	 * One connection object serves bindPushService, unbindPushService and onTerminate, so every
	 * bind and unbind refers to the same binding.
	 */
	private static ServiceConnection pushConnection = new ChatServiceConnection3();

	static CallbackStub pushCallback = new ForceExitListener();

	public static List<Tag> tagList = new ArrayList<Tag>();

	static boolean firstLaunch = false;

	public static boolean networkConnected = false;

	private NotificationManager notificationManager;

	/*
	 * baidu location service
	 */
	public static a locationClient;
	public static Location lastLocation;
	public static Date lastSyncTime;

	/**
	 * The yuanfen (match) search of YuanfenListFragment: running, started at, and not offered.
	 */
	public static boolean yuanfenInProgress;
	public static Date yuanfenStartTime;
	public static boolean yuanfenUnavailable;
	/** Whether the user's profile is complete (Profile.isComplete), set when the profile is shown. */
	public static boolean userState;

	/**
	 * Kept in a field, unlike the location receiver, so onTerminate can unregister it.
	 */
	private BroadcastReceiver connectivityReceiver = new NetworkChangeReceiver(this);

	/**
	 * Marks the session ready whatever value is passed, including null or an empty string.
	 */
	public static void setSessionToken(String sessionToken) {
		MyAuraApplication.sessionToken = sessionToken;
		sessionReady = true;
	}

	/**
	 * Replaces tagList with the tags collected from all groups, then indexes each tag's type by
	 * its name.
	 */
	public static void setTagGroups(ArrayList<TagGroup> tagGroups) {
		tagList = Tag.collectTags(tagGroups);
		for (Tag tag : tagList) {
			tagMap.put(tag.getName(), tag.getType());
		}
	}

	public static void setSnsList(List<Sns> snsList) {
		// A null list is ignored and leaves the current snsList and snsMap in place, which covers
		// a missing cache file read in onCreate.
		if (snsList != null) {
			MyAuraApplication.snsList = snsList;
			if (MyAuraApplication.snsList != null) {
				for (Sns sns : MyAuraApplication.snsList) {
					snsMap.put(sns.getSource(), sns);
				}
			}
		}
	}

	public static boolean isFirstLaunch() {
		return firstLaunch;
	}

	public static String getSessionToken() {
		if (sessionToken == null) {
			sessionToken = "";
		}
		return sessionToken;
	}

	/**
	 * Binds first when no service is held, then forwards the message to updateToken only if a
	 * service is available; any exception from the call is printed, not thrown.
	 */
	public static void sendPushMessage(String message) {
		if (pushService == null) {
			bindPushService();
		}
		if (pushService != null) {
			try {
				pushService.updateToken(message);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static Sns getSns(String sourceType) {
		return snsMap.get(sourceType);
	}

	public static List<Sns> getSnsList() {
		return snsList;
	}

	public static void unbindPushService() {
		appContext.unbindService(pushConnection);
		// Clearing the reference makes the next getPushService or sendPushMessage bind again.
		pushService = null;
	}
	public static ImageLoader getImageLoader() {
		return imageLoader;
	}

	public static IChatService getPushService() {
		if (pushService == null) {
			bindPushService();
		}
		return pushService;
	}

	public static boolean isSessionReady() {
		return sessionReady;
	}

	public static void clearSessionReady() {
		sessionReady = false;
	}

	private static void bindPushService() {
		Intent intent = new Intent(appContext, PushNotificationService.class);
		// BIND_AUTO_CREATE starts PushNotificationService if it is not running; pushConnection
		// receives the binder once the bind completes.
		appContext.bindService(intent, pushConnection, Context.BIND_AUTO_CREATE);
	}

	public static MessageStore database;

	@Override
	public void onCreate() {
		super.onCreate();
		try {

			// appContext must be set before anything else, since the database, downloader, helpers
			// and bindPushService all use it.
			appContext = getApplicationContext();
			database = new MessageStore(appContext);

			// The singleton is configured by init further down, after the option sets and scroll
			// listener are built.
			imageLoader = ImageLoader.getInstance();
			eventBus = new EventBus();

			// Keeps one size per image in memory, names disc cache files by the MD5 of the URI,
			// downloads through AuraImageDownloader with the shared HTTP client and runs tasks
			// first in, first out.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
					.enableLogging()
					.denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
					.imageDownloader(new AuraImageDownloader(appContext, HttpClientProvider.getHttpClient()))
					.imageDecoder(new com.nostra13.universalimageloader.core.decode.BaseImageDecoder(true))
					.tasksProcessingOrder(QueueProcessingType.FIFO).build();

			// Only this set rounds the bitmap; all three show their placeholder while loading, for
			// an empty URI and on failure, and cache in memory and on disc.
			displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_photo)
					.displayer(new RoundedBitmapDisplayer())
					.showImageForEmptyUri(R.drawable.default_photo).showImageOnFail(R.drawable.default_photo)
					.cacheInMemory().cacheOnDisc().build();
			// Avatars in lists show the default avatar; other list images the default photo.
			avatarOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_avatar)
					.showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar)
					.cacheInMemory().cacheOnDisc().build();
			defaultImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_photo)
					.showImageForEmptyUri(R.drawable.default_photo).showImageOnFail(R.drawable.default_photo)
					.cacheInMemory().cacheOnDisc().build();

			// The two true flags pause loading while a list scrolls and while it flings.
			imageLoaderHelper = new com.nostra13.universalimageloader.core.assist.PauseOnScrollListener(imageLoader, true, true);
			imageLoader.init(config);
			File file = new File(android.os.Environment.getExternalStorageDirectory() + "/MyShine");
			if (!file.exists()) {
				file.mkdirs();
			}
			settings = new Setting();

			// A single receiver instance handles all four location request actions.
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("USER_GET_LOCATION_ACTION");
			intentFilter.addAction("GET_LOCATION_ACTION");
			intentFilter.addAction("SERVICE_GET_LOCATION_ACTION");
			intentFilter.addAction("REQUEST_YUANFEN_GET_LOCATION_ACTION");
			registerReceiver(new AppLocationBroadcastReceiver(this), intentFilter);
			registerReceiver(connectivityReceiver, new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION));

			preferenceStore = new AppHelper(appContext);
			userId = preferenceStore.getProfileString("Aura_User_ID");
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			locationClient = new a(appContext);
			locationClient.b("MyShine");
			locationClient.a(LocServiceMode.Immediat);
			locationClient.a("gcj02");
			locationClient.c();

			// Stored as "latitude,longitude"; only a value with exactly two parts is restored, so
			// "31.2,121.5" gives latitude 31.2 and longitude 121.5. A non-numeric part throws, and
			// the catch below then skips the SNS and tag reload.
			String values = preferenceStore.getProfileString("last_location");
			if (values != null) {
				String[] locations = values.split(",");
				if (locations.length == 2) {
					lastLocation = new Location("system");
					lastLocation.setLatitude(Double.parseDouble(locations[0]));
					lastLocation.setLongitude(Double.parseDouble(locations[1]));
				}
			}

			// The cached lists are restored last, so any earlier failure in this try leaves them
			// at their empty defaults.
			setSnsList((List<Sns>) preferenceStore.readObjectFromFile("snses.dat"));
			setTagGroups((ArrayList<TagGroup>) preferenceStore.readObjectFromFile("tags.dat"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// Unbinds, unregisters the connectivity receiver, then closes the shared database.
		unbindService(pushConnection);
		unregisterReceiver(connectivityReceiver);
		database.close2();
	}
}
