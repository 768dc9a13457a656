/*
 * Lists stored notifications from MessageStore in pages of 15 and opens the screen that matches
 * each tapped entry. loadNotifications reads the page at pageOffset, appends it to the list shared
 * with the adapter and turns pull-to-load off when a page comes back short. reloadNotifications
 * clears the list and offset first. Pull-to-refresh is disabled, and onLoadMore starts
 * NotifDelayTask. onItemClick marks the entry read in the database, then dispatches on its source
 * name and source image, parsing a String payload as JSON into a Version, People or Group.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.adapter.NotificationAdapter;
import com.pelridex.myaura.bean.AuraNotification;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.bean.Version;
import com.pelridex.myaura.db.MessageStore;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.JsonMapper;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class NotifActivity extends BaseActivity
		implements AdapterView.OnItemClickListener, RefreshListener {

	private NotificationAdapter adapter = null;

	XListView listView;
	/**
	 * The same list object is handed to the adapter in onCreate and again after each load, so it
	 * is cleared and appended to, never replaced.
	 */
	List<AuraNotification> notifications = new ArrayList<AuraNotification>();
	/**
	 * Passed with pageSize to listNotifications; reloadNotifications sets it back to 0.
	 */
	int pageOffset = 0;
	int pageSize = 15;

	MessageStore database;
	AppHelper versionChecker;

	public NotifActivity() {
	}

	final void loadNotifications() {
		List<AuraNotification> data = database.listNotifications(pageOffset, pageSize);
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		this.listView.setRefreshTime(new Date().toLocaleString());
		// A short page means the end: 9 rows against a pageSize of 15 turns pull-to-load off,
		// while exactly 15 rows leaves it on even when nothing follows.
		if (data.size() < pageSize) this.listView.setPullLoadEnable(false);

		// Appended rather than replaced, so starting over needs the clear that reloadNotifications
		// performs.
		notifications.addAll(data);
		adapter.setNotifications(notifications);
		adapter.notifyDataSetChanged();
	}

	static void reloadNotifications(NotifActivity activity) {
		// Turned back on because an earlier short page may have switched it off.
		activity.listView.setPullLoadEnable(true);
		activity.pageOffset = 0;
		activity.notifications.clear();
		activity.loadNotifications();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the database opened once in MyAuraApplication.onCreate.
		database = MyAuraApplication.database;
		this.setContentView(R.layout.activity_notification);
		((TextView) findViewById(R.id.title_text)).setText(R.string.notif);

		ImageButton backButton = (ImageButton) findViewById(R.id.title_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new NotifBackListener(this));

		versionChecker = new AppHelper(this);

		Button options = (Button) this.findViewById(R.id.title_right);
		options.setText(R.string.clear_message);
		options.setVisibility(View.VISIBLE);
		options.setOnClickListener(new ClearNotifClickListener(this));

		adapter = new NotificationAdapter(this, notifications);

		listView = (XListView) this.findViewById(android.R.id.list);
		// Only loading more at the bottom is offered, never a pull-down refresh.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setRefreshListener((RefreshListener) this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		loadNotifications();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AuraNotification notif = notifications.get((int) id);
		// Written to the database only on the first open of an unread entry.
		if (!notif.isRead()) {
			notif.setRead(true);
			database.updateNotificationDeal(notif);
		}
		String typeName = notif.getSourceName();
		// System entries dispatch on the source image: "authExp" shows the notification itself,
		// "version" offers an update, "friendIn" opens the person and "joinGroup" opens the
		// group's members with "isApplyUser" set.
		if ("SysNotification".equals(typeName)) {
			if ("authExp".equals(notif.getSourceImage())) {
				Intent intent = new Intent(this, SystemNotificationShowActivity.class);
				intent.putExtra("notifcation", notif);
				startActivity(intent);
			} else if ("version".equals(notif.getSourceImage())) {
				// A payload that is not a String, or JSON that fails to parse, leaves release null
				// and the tap does nothing more.
				Object payload = notif.getPayload();
				Version release = null;
				if (payload != null && payload instanceof String) {
					try {
						JSONObject data = new JSONObject(payload.toString());
						release = JsonMapper.fromJson(Version.class, data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (release != null) {
					versionChecker.checkForUpdate(release, this, true, false);
				}
			} else if ("friendIn".equals(notif.getSourceImage())) {
				Object payload = notif.getPayload();
				People user = null;
				if (payload != null && payload instanceof String) {
					try {
						JSONObject data = new JSONObject(payload.toString());
						user = JsonMapper.fromJson(People.class, data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (user != null) {
					Intent intent = new Intent(this, PeopleDetailActivity.class);
					intent.putExtra("people", user);
					startActivity(intent);
				}
			} else if ("joinGroup".equals(notif.getSourceImage())) {
				Object payload = notif.getPayload();
				Group group = null;
				if (payload != null && payload instanceof String) {
					try {
						JSONObject data = new JSONObject(payload.toString());
						group = JsonMapper.fromJson(Group.class, data);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (group != null) {
					Intent intent = new Intent(this, GroupMembersActivity.class);
					intent.putExtra("isApplyUser", true);
					intent.putExtra("group", group);
					startActivity(intent);
				}
			}
		} else 	if ("PeopleNotification".equals(typeName)) {
			Object payload = notif.getPayload();
			People user = null;
			if (payload != null && payload instanceof String) {
				try {
					JSONObject data = new JSONObject(payload.toString());
					user = JsonMapper.fromJson(People.class, data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (user != null) {
				Intent intent;
				if ("yuanfen".equals(notif.getSourceImage())) {
					intent = new Intent(this, PeopleYuanfenActivity.class);
				} else {
					intent = new Intent(this, PeopleDetailActivity.class);
				}
				intent.putExtra("people", user);
				intent.putExtra("notif", notif);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		NotifDelayTask refresh = new NotifDelayTask(this);
		refresh.execute();
	}

}
