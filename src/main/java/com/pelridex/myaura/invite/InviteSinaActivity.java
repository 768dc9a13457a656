/*
 * Lists friends on one social network a page at a time and sends an invite to the tapped friend.
 * onCreate starts the first SinaFriendsTask, each load-more gesture starts another, and a tapped
 * row starts an SnsInviteTask; all of them are added to lifecycleTracker. Paging state and views
 * sit in package-private fields, reachable from those tasks, which receive this activity.
 * refreshView, showDataError and handleError are helpers open to them on the same terms.
 */
package com.pelridex.myaura.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelridex.myaura.BaseActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;

/**
 * Lists the user's friends on the network of the "source" extra, a page at a time, for inviting.
 */
public class InviteSinaActivity extends BaseActivity {

	/** The user's own id, sent as myAuraId (see SinaFriendsTask). */
	String accessToken;

	/** The network's source key, sent as the account source. */
	String userId;

	/**
	 * Index of the next friend to request: 0 for the first page, then the list size.
	 */
	int offset;

	ArrayList<People> peoples = new ArrayList<People>();

	PeopleAdapter adapter;

	XListView listView;

	View contentView;

	View loadMoreView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invite_sina);
		accessToken = getPreference("Aura_User_ID");
		userId = getIntent().getStringExtra("source");
		contentView = findViewById(R.id.invite_content);
		loadMoreView = findViewById(R.id.invite_load_more);
		listView = (XListView) findViewById(R.id.invite_people_list);
		// Pull-to-refresh is off and onRefresh stays empty; only load-more starts requests.
		listView.setRefreshEnabled(false);
		listView.setLoadMoreEnabled(true);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object people = parent.getItemAtPosition(position);
				// Positions whose item is not a People are ignored.
				if (people instanceof People) {
					lifecycleTracker.addTask(new SnsInviteTask(InviteSinaActivity.this, (People) people).execute());
				}
			}
		});
		listView.setRefreshListener(new RefreshListener() {
			@Override
			public void onLoadMore() {
				// With 20 friends shown, the next request starts at offset 20, so the count
				// already loaded serves as the paging cursor.
				offset = peoples.size();
				lifecycleTracker.addTask(new SinaFriendsTask(InviteSinaActivity.this, (byte) 0).execute());
			}

			@Override
			public void onRefresh() {
			}
		});
		lifecycleTracker.addTask(new SinaFriendsTask(this, (byte) 0).execute());
	}

	/** Ends the list's loading state after a page arrived or failed. */
	static void refreshView(InviteSinaActivity activity) {
		activity.listView.stopLoadMore();
	}

	final void showDataError() {
		getSessionManager().showNetworkError();
	}

	final void handleError(JsonResponse response) {
		getSessionManager().handleResponseError(response);
	}
}
