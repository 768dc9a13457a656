/*
 * Lists people for a type code taken from the intent, which sets the title and the analytics page
 * label. Loading starts on the first window focus instead of in onCreate. When the list belongs to
 * the current user, types 0 and 1 first show a cached list from a file, and a fresh load follows
 * in every case. Tapping a row opens PeopleDetailActivity for that person.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.adapter.PeopleAdapter2;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;

public class FriendsActivity extends BaseActivity implements com.pelridex.myaura.view.RefreshListener,
		android.widget.AdapterView.OnItemClickListener {

	XListView listView;
	PeopleAdapter2 peopleAdapter;
	LoadingOverlay cacheManager;
	ArrayList<People> people = new ArrayList<People>();
	String source;
	int pageIndex;
	/**
	 * Guards onWindowFocusChanged so the list is loaded on the first focus change only.
	 */
	private boolean loaded;
	/**
	 * Types 0, 2 and 3 use the following title, 1 and 4 the friends title, 5 my friends and 6
	 * followers; other values keep the layout title.
	 */
	int listType;
	String currentUserId;
	String foreignId;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_friends);
		listType = getIntent().getIntExtra("type", 0);
		source = getIntent().getStringExtra("source");

		TextView titleView = (TextView) findViewById(R.id.textview_title);
		if (listType == 0 || listType == 3) {
			titleView.setText(R.string.activity_following);
		} else if (listType == 1 || listType == 4) {
			titleView.setText(R.string.activity_friends);
		} else if (listType == 2) {
			titleView.setText(R.string.activity_following);
		} else if (listType == 5) {
			titleView.setText(R.string.activity_myfriends);
		} else if (listType == 6) {
			titleView.setText(R.string.activity_follower);
		}
		if (listType == 0) {
			AnalyticsHelper.trackEventLabel(this, "pageSource", "FOLLOWING");
		} else if (listType == 3) {
			AnalyticsHelper.trackEventLabel(this, "pageSource", "PEOPLE_FOLLOWING");
		} else if (listType == 1) {
			AnalyticsHelper.trackEventLabel(this, "pageSource", "FRIEND");
		} else if (listType == 2) {
			AnalyticsHelper.trackEventLabel(this, "pageSource", "POI_FOLLOWING");
		} else if (listType == 5) {
			AnalyticsHelper.trackEventLabel(this, "pageSource", "MY_FRIENDS");
		} else if (listType == 4) {
			AnalyticsHelper.trackEventLabel(this, "pageSource", "PEOPLE_FRIENDS");
		} else if (listType == 6) {
			AnalyticsHelper.trackEventLabel(this, "pageSource", "FOLLOWER");
		}

		ImageButton backButton = (ImageButton) findViewById(R.id.button_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new FriendsCloseClickListener(this));

		cacheManager = new LoadingOverlay(this);
		listView = (XListView) findViewById(R.id.people_list);
		currentUserId = getPreference("Aura_User_ID");
		foreignId = getIntent().getStringExtra("foreignId");
		// The search button appears only on the current user's own following list.
		if (listType == 0 && currentUserId.equals(foreignId)) {
			ImageButton addButton = (ImageButton) findViewById(R.id.button_more);
			addButton.setImageResource(R.drawable.btn_search_normal);
			addButton.setVisibility(View.VISIBLE);
			addButton.setOnClickListener(new FriendsSearchClickListener(this));
		}
		// The adapter gets the overlay and lifecycleTracker so it can show progress and register
		// its own tasks.
		peopleAdapter = new PeopleAdapter2(this, people, cacheManager, lifecycleTracker);
		listView.setOnItemClickListener(this);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setRefreshListener(this);
		listView.setAdapter(peopleAdapter);
	}

	private void loadPeople() {
		// Running tasks are cancelled first, so only one load is in progress at a time.
		lifecycleTracker.cancelRunning();
		FriendsLoadTask task = new FriendsLoadTask(this);
		task.execute();
		lifecycleTracker.addTask(task);
	}

	@SuppressWarnings("unchecked")
	private void loadCachedPeople(String key) {
		// A null result means nothing is cached; cached people are shown at once and the network
		// load still follows.
		ArrayList<People> cachedData = (ArrayList<People>) getSessionManager().readObjectFromFile(key);
		if (cachedData != null) {
			people.addAll(cachedData);
			peopleAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}
		loadPeople();
	}

	void onLoadFinished() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(new Date().toLocaleString());
	}

	@Override
	public final void onRefresh() {
	}

	@Override
	public final void onLoadMore() {
		// Load-more starts the same load task as the first load, again cancelling any load in
		// progress.
		lifecycleTracker.cancelRunning();
		FriendsLoadTask task = new FriendsLoadTask(this);
		task.execute();
		lifecycleTracker.addTask(task);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cacheManager.hideSpinner();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id, not the position, is used as the index into people.
		People selectedPeople = people.get((int) id);
		Intent intent = new Intent(this, PeopleDetailActivity.class);
		intent.putExtra("people", selectedPeople);
		startActivity(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (!loaded) {
			try {
				// The overlay is shown before loading starts; onDestroy hides it.
				cacheManager.show();
				// own lists are shown from the cache first
				if (currentUserId.equals(foreignId)) {
					switch (listType) {
					case 0:
						loadCachedPeople("favorite_cache");
						break;
					case 1:
						loadCachedPeople("friend_cache.data");
						break;
					default:
						loadPeople();
					}
				} else {
					loadPeople();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set even when loading threw, so a failed first load is not retried on later focus
			// changes.
			loaded = true;
		}
	}
}
