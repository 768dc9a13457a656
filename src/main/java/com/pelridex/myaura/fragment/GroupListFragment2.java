package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelridex.myaura.GroupDetailActivity;
import com.pelridex.myaura.GroupMainActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.GroupAdapter2;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.config.AppEvents;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class extends Fragment to show group list
 *
 */
public abstract class GroupListFragment2 extends Fragment
		implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, RefreshListener
{

	AppHelper appUtils;

	TextView emptyView;

	GroupAdapter2 groupAdapter;

	List<Group> groups;

	XListView listView;
	private ViewGroup loadingContainer;

	/**
	 * Index of the first requested item. It starts at 0 and each load-more sets it to the number
	 * of groups already shown, e.g. with size 20: 0, 20, 40. A page that failed is asked for again.
	 */
	int offset;

	private String title;
	/**
	 * gridMode and title are read only in onCreateView, so they must be set before it to take
	 * effect.
	 */
	private boolean gridMode = false;

	private boolean reloadOnEvent;

	/**
	 * Defaults to the user id at construction time. The adapter receives it in onCreateView.
	 */
	private String accountId = MyAuraApplication.userId;

	/**
	 * Stops the refresh and load more indicators of the list and updates its refresh time
	 * @param fragment
	 */
	static void finishListLoading(GroupListFragment2 fragment)
	{
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		fragment.listView.setRefreshTime(new Date().toLocaleString());
	}

	/**
	 * Load groups
	 * @param isRefresh
	 */
	private void loadGroups(boolean isRefresh)
	{

		// The overlay shows only for a first-page load that is not a refresh. Later pages and
		// refreshes rely on the list's own indicators.
		boolean showLoading = isRefresh ? false : (offset == 0);
		RestRequest request = buildRequest(offset);
		LoadingOverlay loadingIndicator = new LoadingOverlay(getActivity(), loadingContainer);
		RequestManager.create(getActivity())
				.setShowLoading(showLoading)
				.setLoadingIndicator(loadingIndicator)
				.execute(request, new GroupListCallback2(this, isRefresh));
	}

	/**
	 * Build request
	 * @param offset
	 * @return request
	 */
	protected abstract RestRequest buildRequest(int offset);

	/**
	 * Refresh the GRoup list
	 */
	@Override
	public final void onRefresh()
	{
		offset = 0;
		loadGroups(true);
	}

	public final void setAccountId(String accountId)
	{
		this.accountId = accountId;
	}

	/**
	 * Load more groups into list
	 */
	@Override
	public final void onLoadMore()
	{
		offset = groups.size();
		loadGroups(false);
	}

	/**
	 * Set the text shown when the list is empty
	 * @param title
	 */
	protected final void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Set Group Mode as Grid
	 */
	public final void enableGridMode()
	{
		this.gridMode = true;
	}

	public final void reload()
	{
		offset = 0;
		loadGroups(false);
	}

	/**
	 * Opts this list into reloading on RELOAD_OPTIONAL_GROUP_LISTS. RELOAD_ALL_GROUP_LISTS always
	 * reloads.
	 */
	public final void enableReloadOnEvent()
	{
		this.reloadOnEvent = true;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		if (args != null)
		{
			// Data loads here only when the arguments set "loadData" to true. Otherwise the list
			// waits for reload() or an event.
			if (args.getBoolean("loadData"))
			{
				reload();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created before onCreateView hands it to the adapter. Updates change this instance and
		// then notify the adapter.
		groups = new ArrayList<Group>();
		// Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
		// lifetime.
		MyAuraApplication.eventBus.register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		appUtils = new AppHelper(getActivity());

		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_group_list, container, false);

		loadingContainer = (ViewGroup) view.findViewById(R.id.group_list_loading);

		listView = (XListView) view.findViewById(R.id.group_list_content);
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(true);
		listView.setRefreshListener(this);

		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		groupAdapter = new GroupAdapter2(getActivity(), groups, gridMode, accountId);
		listView.setAdapter(groupAdapter);

		emptyView = (TextView) view.findViewById(R.id.tv_group_list_empty);
		if (!TextUtils.isEmpty(title))
		{
			emptyView.setText(title);
		}
		return view;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		MyAuraApplication.eventBus.unregister(this);
	}

	/**
	 * onEvent method will handle the event, it will update group list
	 * @param event
	 */
	public void onEvent(Object event)
	{
		if (event instanceof Group)
		{
			Group group = (Group) event;
			// indexOf relies on Group.equals. A matching group is replaced by the event's
			// instance, and the list redraws even without a match.
			int position = groups.indexOf(group);
			if (position != -1)
			{
				groups.set(position, group);
			}
			groupAdapter.notifyDataSetChanged();
		}
		else if (event == AppEvents.RELOAD_ALL_GROUP_LISTS)
		{
			reload();
		}
		else if (event == AppEvents.RELOAD_OPTIONAL_GROUP_LISTS)
		{
			if (reloadOnEvent)
			{
				reload();
			}
		}
	}

	/**
	 * onItemClick method corresponds to event of user to click in group list then start GroupMainActivity
	 * or GroupDetailActivity
	 * @param arg0
	 * @param arg1
	 * @param position
	 * @param id
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id)
	{
		// The id, not the position, indexes groups. Negative ids are ignored.
		if (id >= 0)
		{
			Group group = groups.get((int) id);
			Intent intent;
			// A group that is not joined, not owned and not open opens the detail screen. All
			// others open the main screen.
			if ((!group.isJoined()) && (!group.isMine()) && (!group.getSetting().publicGroup))
			{
				intent = new Intent(getActivity(), GroupDetailActivity.class);
			}
			else
			{
				intent = new Intent(getActivity(), GroupMainActivity.class);
			}
			intent.putExtra("group", group);
			intent.putExtra("channel", group.getChannel());
			// Started through the activity, so the result goes to the activity's onActivityResult,
			// not to this fragment's.
			getActivity().startActivityForResult(intent, 33);
		}
	}

	/**
	 * onScroll is not used
	 * @param view
	 * @param firstVisibleItem
	 * @param visibleItemCount
	 * @param totalItemCount
	 */
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{

	}

	/**
	 * The scroll state listener
	 * @param view
	 * @param scrollState
	 */
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (scrollState)
		{
			case SCROLL_STATE_IDLE:
				// When idle, ScrollIdleTask runs after 500 ms. Touch scroll and fling both make
				// the same image loader call.
				new Handler().postDelayed(new ScrollIdleTask(this), 500);
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				MyAuraApplication.getImageLoader().pause();
				break;
			case SCROLL_STATE_FLING:
				MyAuraApplication.getImageLoader().pause();
				break;
		}
	}
}
