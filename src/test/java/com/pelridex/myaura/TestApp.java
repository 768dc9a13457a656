/*
 * Shared static helpers for the Robolectric tests: one AuraServer, started on first use and kept
 * for the whole run, plus ways to point the app at it, feed it GPS fixes, run pending main-looper
 * work and read a screen's text. pointApp must run before a test builds any activity. It writes
 * the server URLs the app reads, resets MyAuraApplication's static location and push service, and
 * registers a fresh push binder. The server and push fields are the only state carried from one
 * test to the next.
 */
package com.pelridex.myaura;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.service.PushNotificationService;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import server.AuraServer;

/**
 * The tests' one helper: starts the backend stand-in once on 127.0.0.1, points the app at it through
 * its settings, lets background work finish, and reads what a screen shows.
 */
final class TestApp {

	/**
	 * Made once by server() and never stopped here, so every test in the run talks to the same
	 * instance.
	 */
	private static AuraServer server;
	/** The push service of the current start, bound as the system would bind it. */
	static ServiceController<PushNotificationService> push;

	/**
	 * Synchronized so that two callers at once cannot each see null and start two servers.
	 */
	static synchronized AuraServer server() throws Exception {
		if (server == null) {
			server = AuraServer.start(0);
		}
		return server;
	}

	static String url() throws Exception {
		return "http://127.0.0.1:" + server().getPort();
	}

	/** Seeds the server (when seedJson is given) and writes server_url / push_server_url into "profile". */
	static void pointApp(String seedJson) throws Exception {
		// A null seed leaves the server's data as it is and only points the app at it again.
		if (seedJson != null) {
			server().seed(new JSONObject(seedJson));
		}
		String url = url();
		String pushUrl = "http://127.0.0.1:" + server().getPushPort();
		// commit, unlike apply, writes before it returns, so the URLs are stored before the next
		// activity is built; ServerConfig gets the same values, so the app sees one pair of URLs
		// whether it reads the preferences or ServerConfig.
		profile().edit().putString("server_url", url).putString("push_server_url", pushUrl).commit();
		ServerConfig.setServerUrl(url);
		ServerConfig.setPushServerUrl(pushUrl);
		// A new start of the app: no position or push service kept from an earlier one.
		MyAuraApplication.lastLocation = null;
		MyAuraApplication.pushService = null;
		// As the system would, binding PushNotificationService hands back the service's binder.
		Application app = RuntimeEnvironment.getApplication();
		Intent bind = new Intent(app, PushNotificationService.class);
		// The service is only created, never started; handing its onBind binder to the shadow
		// makes any bindService with this intent connect to this one instance.
		push = Robolectric.buildService(PushNotificationService.class, bind).create();
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName(app, PushNotificationService.class),
				push.get().onBind(bind));
	}

	/** A GET on the stand-in's API, as another client would call it; returns the reply's text. */
	static String call(String pathAndQuery) throws Exception {
		// For example, call("x?y=1") fetches url() + "/AuraMesh/x?y=1"; try-with-resources closes
		// the stream even when reading fails, and an HTTP error status makes openStream throw an
		// IOException.
		try (InputStream in = new URL(url() + "/AuraMesh/" + pathAndQuery).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	static android.content.SharedPreferences profile() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("profile", Context.MODE_PRIVATE);
	}

	/** As a device's GPS would, reports a position to whoever listens for one. */
	static void locateAt(double latitude, double longitude) {
		// A fix with a provider, accuracy and time, like a real GPS fix; simulateLocation hands it
		// to the listeners registered with the shadow LocationManager.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(latitude);
		here.setLongitude(longitude);
		here.setAccuracy(10);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(here);
	}

	/** Lets background tasks finish and delayed posts run, as on a device for a few seconds. */
	static void settle() throws InterruptedException {
		// Forty rounds of a 50 ms real sleep and 200 ms of looper time: about 2 s of wall time for
		// work on other threads, and 8 s of virtual time for delayed posts.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}

	/** All the text a view tree shows, one visible TextView a line. */
	static String text(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A view that is not visible hides its whole subtree, so the walk stops there; for
		// example, the SlidingMenu's hidden content keeps its text out.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons and EditTexts are TextViews, so their text is included too; empty texts are
		// skipped, so no blank lines appear.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Depth first, in child order, so the text comes out in layout order.
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
