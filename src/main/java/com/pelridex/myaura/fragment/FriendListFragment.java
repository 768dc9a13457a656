/*
 * Shows the followed people as a pull-to-refresh list that starts from a copy saved on disk and
 * then asks a background task for fresh data. onCreate builds the file helper and task tracker
 * that onCreateView passes to the adapter, and onActivityCreated reads the saved list before the
 * first load. Every load, whether from startup, a pull or a load-more, goes through loadFriends,
 * which hands the fragment to a FriendListLoadTask. stopRefreshing and the fields without a
 * modifier are package-visible, so other classes in the package can update the list. Tapping a row
 * opens that person's detail screen.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.PeopleAdapter2;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;

public final class FriendListFragment extends Fragment
		implements AdapterView.OnItemClickListener, RefreshListener {
	/**
	 * Reset to 0 on a pull; nothing in this class advances it.
	 */
	public int pageIndex;
	/**
	 * Backing list shared with the adapter, so changes to it appear after notifyDataSetChanged.
	 */
	ArrayList<People> friends = new ArrayList<People>();
	PeopleAdapter2 adapter;
	AppHelper cache;
	LoadingOverlay statusView;
	XListView listView;
	View emptyView;

	private TaskTracker taskManager;

	@Override
	public final void onActivityCreated(
			Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		@SuppressWarnings("unchecked")
		ArrayList<People> cachedFriends = (ArrayList<People>) cache
				.readObjectFromFile("friend_cache.data");
		// A null result means there is no saved list, so the status overlay is shown instead of
		// the list.
		if (cachedFriends != null) {
			friends.addAll(cachedFriends);
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		} else {
			statusView.show();
		}

		// The fresh load runs whether or not a saved copy was shown.
		loadFriends();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created here because onCreate runs before onCreateView, which hands the tracker to the
		// adapter, and before onActivityCreated, which reads the cache.
		cache = new AppHelper(getActivity());
		taskManager = new TaskTracker();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_friend_list,
				container, false);

		ImageButton toggleButton = (ImageButton) view
				.findViewById(R.id.show_panel_btn);
		toggleButton.setImageResource(R.drawable.nav);
		toggleButton.setVisibility(View.VISIBLE);
		toggleButton.setOnClickListener(
				new ToggleMessageClickListener(
						this));

		TextView title = (TextView) view
				.findViewById(R.id.text_fragment_title);
		title.setText(R.string.title_follows);

		FrameLayout statusContainer = (FrameLayout) view
				.findViewById(R.id.status_container);
		statusView = new LoadingOverlay(
				getActivity(), statusContainer);

		listView = (XListView) view
				.findViewById(R.id.friend_xlistview);
		emptyView = (View) view
				.findViewById(R.id.friend_empty_text);
		// The adapter also takes the overlay and the tracker, so both must exist first.
		adapter = new PeopleAdapter2(
				getActivity(), friends, statusView,
				taskManager);
		listView.setOnItemClickListener(this);
		// Pull-to-refresh is on and load-more is off, so a pull through onRefresh is the list's
		// own trigger.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setRefreshListener(this);
		listView.setAdapter(adapter);

		return view;
	}

	@Override
	public final void onItemClick(
			AdapterView<?> parent, View view, int position,
			long id) {
		// Indexes friends by the row id, not by the position.
		People people = friends.get((int) id);

		Intent intent = new Intent(getActivity(),
				PeopleDetailActivity.class);
		intent.putExtra("people", people);
		startActivity(intent);
	}

	@Override
	public final void onRefresh() {
		// A pull reloads from the first page, which also rewrites the saved copy.
		pageIndex = 0;
		loadFriends();
	}

	final void stopRefreshing() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	@Override
	public final void onLoadMore() {
		loadFriends();
	}

	private void loadFriends() {
		// Calls cancelRunning on the tracker before starting, then registers the new task so that
		// a later call can cancel it.
		taskManager.cancelRunning();

		FriendListLoadTask task = new FriendListLoadTask(
				this, (byte) 0);
		task.execute();
		taskManager.addTask(task);
	}
}
