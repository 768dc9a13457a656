/*
 * Runs the first-launch guide. onCreate checks that the SNS and tag caches "snses.dat" and
 * "tags.dat" both exist; if either is missing it starts FetchSnsTask, otherwise initViews wires
 * the buttons and a one-row grid of SNS accounts. Choosing an account goes through authorizeSns,
 * which clears session cookies and hands the source to SnsAuthLauncher. The result comes back in
 * onActivityResult under request code 1991 and leads to MainActivity or to
 * CompleteUserInfoActivity. The static helpers take the activity as a parameter and reach its
 * package-visible preferences.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.GridView;

import com.pelridex.myaura.adapter.SnsAdapter;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.SnsAuthLauncher;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.bean.TagGroup;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ShareData;

import java.util.ArrayList;
import java.util.List;

/**
 * the newbie guide activity
 */
public class NewbieGuideActivity extends Activity {

	private SnsAuthLauncher guideHelper;
	LoadingOverlay loader;
	AppHelper preferences;

	final void initViews() {
		Button next = (Button) findViewById(R.id.btn_next);
		next.setOnClickListener(new NewbieGuideNextListener(this));

		// Only entries from index 2 on go into the grid, so a list of five gives three cells and a
		// list of two or fewer gives an empty grid with zero columns.
		if (MyAuraApplication.snsList != null) {
			List<Sns> snses = new ArrayList<Sns>();
			for (int i = 2; i < MyAuraApplication.snsList.size(); i++) {
				snses.add(MyAuraApplication.snsList.get(i));
			}

			findViewById(R.id.btn_sina).setOnClickListener(new SinaLoginClickListener(this));
			findViewById(R.id.btn_tencent).setOnClickListener(new TencentLoginClickListener(this));
			// Skip, done and next share one listener class, so all three end up in the same
			// handler.
			Button skip = (Button) findViewById(R.id.auth_skip);
			skip.setOnClickListener(new NewbieGuideNextListener(this));
			Button done = (Button) findViewById(R.id.auth_next);
			done.setOnClickListener(new NewbieGuideNextListener(this));

			GridView snsGrid = (GridView) this.findViewById(R.id.auth_accounts);
			snsGrid.setGravity(Gravity.CENTER);
			int gap = 20;
			snsGrid.setHorizontalSpacing(gap);
			snsGrid.setVerticalSpacing(gap);
			// Column count equals the entry count, so every account sits in a single row.
			snsGrid.setNumColumns(snses.size());
			SnsAdapter adapter = new SnsAdapter(snses, this);
			snsGrid.setAdapter(adapter);
			snsGrid.setOnItemClickListener(new SnsGridItemClickListener(this, snses));
		}
	}

	static void submitGuide(NewbieGuideActivity activity) {
		LoginTask task = new LoginTask(activity);
		task.execute();
	}

	// stores the selected sns sources as the default people, timeline and place configs
	static void saveSnsConfig(NewbieGuideActivity activity, ArrayList<Sns> list) {
		// Each kept source is prefixed with a comma and the first character is dropped afterwards:
		// sources weibo, foursquare and qq give ",weibo,qq" and then "weibo,qq". With no match the
		// empty string is still saved.
		String peopleSources = "";
		for (Sns sns : Sns.filterByScope(list, "people")) {
			if (!"foursquare".equals(sns.getSource()) && !"netease".equals(sns.getSource())) {
				peopleSources = peopleSources + "," + sns.getSource();
			}
		}
		if (peopleSources.length() > 0) {
			peopleSources = peopleSources.substring(1);
		}
		activity.preferences.saveProfileString("people_sns_config", peopleSources);
		// Timeline uses exactly the same source list as people.
		activity.preferences.saveProfileString("timeline_sns_config", peopleSources);

		String placeSources = "";
		for (Sns sns : Sns.filterByScope(list, "place")) {
			// Place excludes only foursquare, so netease can appear here though it is left out of
			// people.
			if (!"foursquare".equals(sns.getSource())) {
				placeSources = placeSources + "," + sns.getSource();
			}
		}
		if (placeSources.length() > 0) {
			placeSources = placeSources.substring(1);
		}
		activity.preferences.saveProfileString("place_sns_config", placeSources);
	}

	final void fetchSnsData() {
		FetchSnsTask task = new FetchSnsTask(this);
		task.execute();
	}

	final void openMainActivity() {
		// Carries the guide's intent action over to MainActivity, then finishes so back does not
		// return to the guide.
		Intent intent = new Intent(this, MainActivity.class);
		intent.setAction(this.getIntent().getAction());
		startActivity(intent);
		finish();
	}

	static void showGuideDialog(NewbieGuideActivity activity) {
		ShareData config = new ShareData();
		config.title = activity.getString(2131558545);
		config.content = activity.getString(2131558919);
		config.url = activity.getString(2131558918);
		config.imageUrl = activity.getString(2131558893);
		config.callback = new NewbieGuideResultCallback(activity);
		// The dialog from buildDialog is only made non-cancelable here; showing it is left to
		// buildDialog and the callback.
		activity.preferences.buildDialog(config).setCancelable(false);
	}

	static String getAndroidId(NewbieGuideActivity activity) {
		return Settings.Secure.getString(activity.getContentResolver(), "android_id");
	}

	protected final void openCompleteUserInfo(AuraUser user) {
		Intent intent = new Intent(this, CompleteUserInfoActivity.class);
		intent.putExtra("auraUser", user);
		startActivity(intent);
		finish();
	}

	public final void authorizeSns(Sns sns) {
		// Stays true until onActivityResult clears it. Session cookies are removed first so the
		// web login starts without an earlier session.
		MyAuraApplication.snsAuthorizing = true;
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		guideHelper.login(sns.getSource());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Cleared for every result, including cancellations and other request codes.
		MyAuraApplication.snsAuthorizing = false;
		if (requestCode == 1991) {
			if (resultCode == Activity.RESULT_OK) {
				// A RESULT_OK under 1991 must carry "auraUser"; a completed user goes straight to
				// the main screen, any other to CompleteUserInfoActivity.
				AuraUser auraUser = (AuraUser) intent.getSerializableExtra("auraUser");
				if (auraUser.isCompleted()) {
					openMainActivity();
				} else {
					openCompleteUserInfo(auraUser);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_guide);
		preferences = new AppHelper(this);
		guideHelper = new SnsAuthLauncher(this, null);
		loader = new LoadingOverlay(this, (byte) 0);
		@SuppressWarnings("unchecked")
		ArrayList<Sns> snsData = (ArrayList<Sns>) preferences.readObjectFromFile("snses.dat");
		@SuppressWarnings("unchecked")
		ArrayList<TagGroup> tagData = (ArrayList<TagGroup>) preferences.readObjectFromFile("tags.dat");
		// Both lists are read only to test that the caches exist; initViews reads
		// MyAuraApplication.snsList instead of snsData.
		if (snsData == null || tagData == null) {
			fetchSnsData();
		} else {
			initViews();
		}
	}
}
