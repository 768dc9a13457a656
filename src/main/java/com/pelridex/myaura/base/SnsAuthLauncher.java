/*
 * Starts sign-in to a social network by launching an activity for result, under request code 1991,
 * from either a host activity or a fragment. login(String) first resets cookies, then dispatches
 * on the network name. Sina goes to the SSO activity. Tencent and Twitter run background tasks
 * that fetch the authorize URL before opening AuthResultActivity. The remaining networks open
 * AuthResultActivity directly with their authorize URL. The tasks reach back into this class
 * through its package-private activity, loginProgress and startAuthActivity, and
 * taskTracker.cancelRunning() is called before each new task is added.
 */
package com.pelridex.myaura.base;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.pelridex.myaura.AuthResultActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.auth.FoursquareAuth;
import com.pelridex.myaura.auth.JiepangAuth;
import com.pelridex.myaura.auth.KaixinAuth;
import com.pelridex.myaura.auth.NeteaseAuth;
import com.pelridex.myaura.auth.RenrenAuth;
import com.pelridex.myaura.auth.SinaAuth;
import com.pelridex.myaura.auth.SinaSSOAuthProcessActivity;

public final class SnsAuthLauncher {
	private TaskTracker taskTracker;

	/**
	 * Context for intents and the loading overlay. It is the host activity if one was given, else
	 * the fragment's activity, and it stays null when both arguments are null.
	 */
	Activity activity;
	private Fragment fragment;
	/**
	 * Kept apart from activity so startAuthActivity can tell whether the host activity or the
	 * fragment should receive the result.
	 */
	private Activity hostActivity;

    LoadingOverlay loginProgress;

	/**
	 * The host activity takes precedence over the fragment. The fragment's getActivity() is read
	 * once here, so a fragment not yet attached leaves activity null.
	 */
	public SnsAuthLauncher(Activity hostActivity, Fragment fragment) {
		if (hostActivity != null) {
			this.activity = hostActivity;
		}
        else if (fragment != null) {
			this.activity = fragment.getActivity();
		}
        this.hostActivity = hostActivity;
        this.fragment = fragment;
        loginProgress = new LoadingOverlay(this.activity);
		taskTracker = new TaskTracker();
	}

	/**
	 * The result returns under request code 1991 to whichever object launched the intent. Without
	 * a host activity, the fragment launches only while isAdded() is true; otherwise nothing is
	 * started.
	 */
	void startAuthActivity(Intent intent) {
		if (this.hostActivity != null) {
			this.hostActivity.startActivityForResult(intent, 1991);
		}
        else if (this.fragment.isAdded()) {
			this.fragment.startActivityForResult(intent, 1991);
		}
	}

	/** 腾讯登录 */
	public final void loginTencent() {
		// Cancels any running login task before starting a new one, so repeated calls don't stack
		// several authorize-URL fetches.
		taskTracker.cancelRunning();
		AsyncTask<Void, Void, String> newTask = new TencentLoginTask(this).execute();
		taskTracker.addTask(newTask);
	}

	public final void login(String sns) {
		// Cookie sync starts and session cookies are removed before any network is chosen, so an
		// earlier web sign-in's session cookies don't carry into the authorize page.
		CookieSyncManager.createInstance(this.activity);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		// A null or unrecognised name matches no branch, and nothing happens beyond the cookie
		// reset.
		if ("sina".equals(sns)) {
			loginSina();
		}
        else if ("tencent".equals(sns)) {
			loginTencent();
		}
        else if ("twitter".equals(sns)) {
			loginTwitter();
		}
        else if ("jiepang".equals(sns)) {
			// jiepang, foursquare, kaixin, netease and renren open their authorize pages directly,
			// on the calling thread, without a background task.
			showJiepangResult();
		}
        else if ("foursquare".equals(sns)) {
			showFoursquareResult();
		}
        else if ("kaixin".equals(sns)) {
			showKaixinResult();
		}
        else if ("netease".equals(sns)) {
			showNeteaseResult();
		}
        else if ("renren".equals(sns)) {
			showRenrenResult();
		}
	}

	public final void loginTwitter() {
		taskTracker.cancelRunning();
		AsyncTask<Void, Void, String> newTask = new TwitterLoginTask(this).execute();
		taskTracker.addTask(newTask);
	}

	public final void loginSina() {
		// Sina goes through the SSO activity rather than the web page built by showSinaResult.
		Intent intentWeiBoSSO = new Intent(activity, SinaSSOAuthProcessActivity.class);
		startAuthActivity(intentWeiBoSSO);
	}

	/**
	 * Web-page route for Sina; login does not call this method.
	 */
	public final void showSinaResult() {
		String url = SinaAuth.getAuthorizeUrl();
		Intent intent = new Intent(activity, AuthResultActivity.class);
		intent.putExtra("sns", MyAuraApplication.getSns("sina"));
		intent.putExtra("url", url);
		startAuthActivity(intent);
	}

	public final void showKaixinResult() {
		Intent intent = new Intent(activity, AuthResultActivity.class);
		String url = KaixinAuth.getAuthorizeUrl();
		intent.putExtra("url", url);
		intent.putExtra("sns", MyAuraApplication.getSns("kaixin"));
		startAuthActivity(intent);
	}

	public final void showRenrenResult() {
		Intent intent = new Intent(activity, AuthResultActivity.class);
		String url = RenrenAuth.getAuthorizeUrl();
		intent.putExtra("url", url);
		intent.putExtra("sns", MyAuraApplication.getSns("renren"));
		startAuthActivity(intent);
	}

	public final void showFoursquareResult() {
		Intent intent = new Intent(activity, AuthResultActivity.class);
		String url = FoursquareAuth.getAuthorizeUrl();
		intent.putExtra("url", url);
		intent.putExtra("sns", MyAuraApplication.getSns("foursquare"));
		startAuthActivity(intent);
	}

	public final void showJiepangResult() {
		Intent intent = new Intent(activity, AuthResultActivity.class);
		String url = JiepangAuth.getAuthorizeUrl();
		intent.putExtra("url", url);
		intent.putExtra("sns", MyAuraApplication.getSns("jiepang"));
		startAuthActivity(intent);
	}

	public final void showNeteaseResult() {
		Intent intent = new Intent(activity, AuthResultActivity.class);
		intent.putExtra("sns", MyAuraApplication.getSns("netease"));
		String url = NeteaseAuth.getAuthorizeUrl();
		intent.putExtra("url", url);
		startAuthActivity(intent);
	}
}
