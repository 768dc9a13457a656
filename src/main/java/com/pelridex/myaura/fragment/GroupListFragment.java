/*
 * Shows the user's groups in a grid inside the list header and hot groups as the list rows, filled
 * first from two cache files and then from the searchHotGroups request, whose GroupListCallback
 * writes back into myGroups and hotGroups. onCreateView must run before onActivityCreated, because
 * it creates the cache helper, the list and both adapters that the cache load and refreshAdapters
 * use. Events from the application event bus reload or patch the lists, and tapping an entry opens
 * either the create-group dialog or a group screen.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.pelridex.myaura.GroupDetailActivity;
import com.pelridex.myaura.GroupMainActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.GroupAdapter2;
import com.pelridex.myaura.adapter.GroupListAdapter;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.config.AppEvents;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;

public class GroupListFragment extends Fragment
		implements
		OnItemClickListener,
		RefreshListener {

	/**
	 * Both lists are shared by reference with their adapters and GroupListCallback, so they are
	 * cleared and refilled in place rather than reassigned.
	 */
	protected ArrayList<Group> myGroups = new ArrayList<Group>();
	protected ArrayList<Group> hotGroups = new ArrayList<Group>();
	
	XListView listView;
	private GroupAdapter2 hotGroupsAdapter;
	private ChannelTreeDialog createGroupFragment;

	private GridView hotGridView;
	private GroupListAdapter myGroupsAdapter;

	AppHelper cache;

	private boolean needsRefresh;

	private boolean registered;

	private ViewGroup loadingContainer;

	/**
	 * Each flag limits which adapter is told of changes; the list view is made visible in every
	 * case.
	 */
	final void refreshAdapters(boolean refreshMyGroups, boolean refreshHotGroups) {
		if (myGroups != null && getActivity() != null && refreshMyGroups) {
			myGroupsAdapter.notifyDataSetChanged();
		}
		if (hotGroups != null && getActivity() != null && refreshHotGroups) {
			hotGroupsAdapter.notifyDataSetChanged();
		}
		listView.setVisibility(View.VISIBLE);
	}

	/**
	 * Replaces an updated group in both lists.
	 * 
	 * @param group
	 */
	public void onEvent(Group group) {

		// indexOf relies on Group.equals to find the stale copy; the flag set at the end makes the
		// next GroupListCallback replace both lists even if the server data equals them.
		int index = myGroups.indexOf(group);
		if (index != -1) {
			myGroups.set(index, group);
			myGroupsAdapter.notifyDataSetChanged();
		}

		index = hotGroups.indexOf(group);
		if (index != -1) {
			hotGroups.set(index, group);
			hotGroupsAdapter.notifyDataSetChanged();
		}
		MyAuraApplication.uploadingPhoto = true;
	}

	/**
	 * Reloads the groups on group events.
	 * 
	 * @param obj
	 */
	public void onEvent(Object obj) {
		// Events are compared by identity with the AppEvents constants; any other object is
		// ignored.
		if (obj == AppEvents.GROUP_CREATED) {
			loadGroups(true);
			needsRefresh = true;
		} else if (obj == AppEvents.GROUP_LIST_CHANGED || obj == AppEvents.GROUP_INFO_CHANGED) {
			loadGroups(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Group group;
		// The header grid has no header rows, so position indexes myGroups directly; for the list,
		// whose header shifts positions, the row id is used as the hotGroups index instead.
		if (parent.getId() == R.id.my_gridview) {
			group = myGroups.get(position);
		} else {
			group = hotGroups.get((int) id);
		}

		if ("CREATE_GROUP_ID".equals(group.getId())) {
			try {
				// The dialog is built once with type 2 and reused; it is added with container id 0
				// only when not already added, then shown.
				if (createGroupFragment == null) {
					createGroupFragment = new ChannelTreeDialog();
					Bundle bundle = new Bundle();
					bundle.putInt("type", 2);
					createGroupFragment.setArguments(bundle);
				}

				if (!createGroupFragment.isAdded()) {
					getChildFragmentManager().beginTransaction().add(0, createGroupFragment).commit();
				}
				getChildFragmentManager().beginTransaction().show(createGroupFragment)
						.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else

		{
			Intent i;
			// Only a group the user has neither joined nor owns, and that is not public, opens the
			// detail screen; every other group opens the main group screen.
			if (!group.isJoined() && !group.isMine() && !group.getSetting().publicGroup) {
				i = new Intent(getActivity(), GroupDetailActivity.class);
			} else {
				i = new Intent(getActivity(), GroupMainActivity.class);
			}
			i.putExtra("group", group);
			i.putExtra("channel", group.getChannel());
			getActivity().startActivity(i);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (needsRefresh) {// set by onEvent; closes the create-group dialog
			if (createGroupFragment != null) {
				createGroupFragment.dismiss();
			}
			needsRefresh = false;
		}
	}

	private void loadGroups(boolean showLoading) {

		String myAuraId = MyAuraApplication.userId;
		Location currentLocation = MyAuraApplication.lastLocation;

		RestRequest request = new RestRequest(UrlBuilder.of("/AuraMesh/auraGroup/searchHotGroups"),
				RequestMethod.GET);
		// Asks for 15 groups; a known last location is sent as ll in latitude,longitude form, for
		// example 31.2,121.5, with isOffset false.
		request.addParam("myAuraId", myAuraId);
		request.addParam("count", "15");

		if (currentLocation != null) {
			String lat = Double.toString(currentLocation.getLatitude());
			String lng = Double.toString(currentLocation.getLongitude());
			request.addParam("ll", lat + "," + lng);
			request.addParam("isOffset", "false");
		}

		// onRefresh passes false, and onActivityCreated passes true only when neither cache file
		// supplied any groups.
		LoadingOverlay loadingIndicator = new LoadingOverlay(getActivity(), loadingContainer);

		RequestManager.create(getActivity()).setShowLoading(showLoading)
				.setLoadingIndicator(loadingIndicator)
				.execute(request, new GroupListCallback(this));
	}

	@Override
	public void onRefresh() {
		loadGroups(false);
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		boolean hasCache = false;
		
		
		ArrayList<Group> cachedMyGroups = (ArrayList<Group>) cache.readObjectFromFile("my_hot_group_cache.data");
		if (cachedMyGroups != null) {
			myGroups.clear();
			myGroups.addAll(cachedMyGroups);
		}
		
		
		ArrayList<Group> cachedHotGroups = (ArrayList<Group>) cache.readObjectFromFile("hot_group_cache.data");
		if (cachedHotGroups != null) {
			hotGroups.clear();
			hotGroups.addAll(cachedHotGroups);
		}
		
		
		// Cached groups are shown at once, and the request that follows then runs with showLoading
		// false.
		if (myGroups.size() != 0 || hotGroups.size() != 0) {
			hasCache = true;
			refreshAdapters(true, true);
		}
		

		loadGroups(!hasCache);
		// registered stops a repeated onActivityCreated from registering twice; onDestroy
		// unregisters.
		if (!registered) {
			MyAuraApplication.eventBus.register(this);
			registered = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		
		View view = inflater.inflate(R.layout.frag_group_list, container, false);
		cache = new AppHelper(getActivity());

		listView = (XListView) view.findViewById(R.id.listView);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setRefreshListener(this);
		
		
		View headerView = View.inflate(getActivity(), R.layout.header_my_joined_groups, null);
		// The header cannot be selected; it holds the my-groups grid and create_group_row.
		listView.addHeaderView(headerView, null, false);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(MyAuraApplication.imageLoaderHelper);
		
		
		hotGroupsAdapter = new GroupAdapter2(getActivity(), hotGroups, true, MyAuraApplication.userId);
		listView.setAdapter(hotGroupsAdapter);
		headerView.findViewById(R.id.create_group_row).setOnClickListener(new CreateGroupClickListener(this));
		
		
		hotGridView = (GridView) headerView.findViewById(R.id.my_gridview);
		hotGridView.setOnItemClickListener(this);
		myGroupsAdapter = new GroupListAdapter(getActivity(), myGroups);
		hotGridView.setAdapter(myGroupsAdapter);
		
		
		loadingContainer = (ViewGroup) view.findViewById(R.id.loading_bk);
		return view;
	}

	public void onDestroy() {
		super.onDestroy();
		MyAuraApplication.eventBus.unregister(this);
	}
}
