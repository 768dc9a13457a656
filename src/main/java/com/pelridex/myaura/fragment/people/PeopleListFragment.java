/*
 * Shows the parent PeopleFragment's people in an XListView with pull-to-refresh and load-more, and
 * opens a detail screen on tap. Gestures become AppEvents.REFRESH or LOAD_MORE on the shared event
 * bus. Results come back as FeatureFlags events, which either reset the indicators or reload the
 * list from the parent. On creation it restores the saved first visible row, and when the list is
 * empty or the arguments ask for it, it schedules a DelayedRefresh. Bus registration spans
 * onCreate to onDestroy, and onPause stores the first visible row back into the parent as the
 * page.
 */
package com.pelridex.myaura.fragment.people;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.PeopleListAdapter;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.config.AppEvents;
import com.pelridex.myaura.config.FeatureFlags;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PeopleListFragment extends Fragment implements AdapterView.OnItemClickListener, RefreshListener {
    /**
     * Package-visible so DelayedRefresh can drive its refresh state.
     */
    XListView listView;

    /**
     * Starts empty so the size checks in onActivityCreated work even without a parent; reloadData
     * swaps in the parent's list.
     */
    private List<People> people = new ArrayList<People>();

    private PeopleListAdapter adapter;

    private void reloadData() {
        resetRefresh();
        PeopleFragment fragment = (PeopleFragment)getParentFragment();
        if (fragment != null) {
            people = fragment.getPeople();
            adapter.setPeople(people);
            adapter.notifyDataSetChanged();
        }
    }

    private void resetRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // Stamps the current local time as the last refresh time.
        listView.setRefreshTime(new Date().toLocaleString());
    }

    @Override
    public final void onRefresh() {
        MyAuraApplication.eventBus.post(AppEvents.REFRESH);
    }

    @Override
    public final void onLoadMore() {
        MyAuraApplication.eventBus.post(AppEvents.LOAD_MORE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reloadData();

        PeopleFragment fragment = (PeopleFragment)getParentFragment();
        if (fragment != null) {
            int pos = fragment.getPage();
            // The saved row is applied only if it still falls inside the list.
            if (pos < people.size()) {
                listView.setSelection(pos);
            }
        }

        // check loading people data
        boolean loadPeople = false;
        // The delay is decided in order: 10 ms by default, 1500 ms when arguments exist
        // (loadPeople then comes from them), and 400 ms whenever the list is empty, which also
        // forces loading. E.g. arguments with loadPeople true and a filled list give 1500 ms,
        // while an empty list always gives 400 ms.
        int delay = 10;
        Bundle args = this.getArguments();
        if (args != null) {
            delay = 1500;
            loadPeople = args.getBoolean("loadPeople");
        }
        if (people.size() == 0) {
            delay = 400;
            loadPeople = true;
        }
        if (loadPeople) {
            // The Handler is created on the UI thread here, so DelayedRefresh runs there after the
            // delay.
            new Handler().postDelayed(new DelayedRefresh(this), delay);
        }

        // Load-more is enabled only when there is already something to page past.
        if (people.size() > 0) {
            listView.setPullLoadEnable(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAuraApplication.eventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup)inflater.inflate(R.layout.fragment_people_list, container, false);
        listView = (XListView)contentView.findViewById(R.id.people_list);
        listView.setVisibility(View.VISIBLE);
        adapter = new PeopleListAdapter(getActivity());
        listView.setAdapter(adapter);
        // Scroll events go to the application's shared image loader helper.
        listView.setOnScrollListener(MyAuraApplication.imageLoaderHelper);
        listView.setOnItemClickListener(this);
        listView.setPullRefreshEnable(true);
        listView.setRefreshListener(this);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyAuraApplication.eventBus.unregister(this);
    }

    /**
     * Same ordered flag handling as the grid, except that lightEnabled (posted after an address
     * lookup succeeds) clears the list's loading state, and soundEnabled directly switches
     * load-more on or off.
     */
    public void onEvent(FeatureFlags event) {
        if (event.vibrateEnabled) {
            resetRefresh();
        }
        else if (event.lightEnabled) {
            listView.setLoading(false);
        }
        else if (event.previewEnabled) {
            resetRefresh();
        }
        else {
            reloadData();
            listView.setPullLoadEnable(event.soundEnabled);
        }
    }

    public void onEvent(Object event) {
        if (event == AppEvents.SHOW_REFRESHING) {
            listView.setPullRefreshEnable(true);
            listView.startRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored; other rows are looked up by id, which must fall inside the list.
        if (position == 0) return;
        if (id < 0 || id >= people.size()) return;
        People user = people.get((int)id);
        Intent intent = new Intent(getActivity(), PeopleDetailActivity.class);
        intent.putExtra("people", user);
        intent.putExtra("withDistance", true);
        intent.putExtra("location", MyAuraApplication.lastLocation);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        PeopleFragment fragment = (PeopleFragment)this.getParentFragment();
        if (fragment != null) {
            int page = listView.getFirstVisiblePosition();
            // Stored as the parent's page, which onActivityCreated restores.
            fragment.setPage(page);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
