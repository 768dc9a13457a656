/*
 * Shows the parent PeopleFragment's people in a three-column pull-to-refresh grid and opens a
 * detail screen on tap. The data itself comes from the parent through reloadData. Refresh and
 * load-more gestures are posted as AppEvents on the shared event bus, and the outcome comes back
 * as FeatureFlags events through onEvent. The fragment is registered on the bus from onCreate to
 * onDestroy. It also saves the first visible position into the parent in onPause, so that
 * onActivityCreated can scroll back to it.
 */
package com.pelridex.myaura.fragment.people;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.PeopleAdapter;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.config.AppEvents;
import com.pelridex.myaura.config.FeatureFlags;
import com.pelridex.myaura.view.PagerNavigator;
import com.pelridex.myaura.view.PullToRefreshGridView;

import java.util.List;

public final class PeopleGridFragment extends Fragment implements AdapterView.OnItemClickListener, PagerNavigator {
    /**
     * Stays null until reloadData finds a parent fragment.
     */
    private List<People> people;

    private PeopleAdapter adapter;

    private GridView gridView;

    private PullToRefreshGridView refreshView;
    
    /**
     * Pauses the image loader while the grid scrolls and resumes it when scrolling stops.
     */
    AbsListView.OnScrollListener scrollListener = new PeopleGridScrollListener(this);

    /**
     * Stops any refresh or load-more indicator first, then gives the adapter the parent's current
     * list; without a parent only the indicators are reset.
     */
    private void reloadData() {
        resetRefresh();
        PeopleFragment fragment = (PeopleFragment)this.getParentFragment();
        if (fragment != null) {
            people = fragment.getPeople();
            adapter.setPeople(people);
            adapter.notifyDataSetChanged();
        }
    }

    private void resetRefresh() {
        refreshView.stopRefresh();
        refreshView.stopLoadMore();
    }

    /**
     * Next maps to a refresh request and previous to load-more, both sent over the bus rather than
     * handled here.
     */
    @Override
    public final void goNext() {
        MyAuraApplication.eventBus.post(AppEvents.REFRESH);
    }

    @Override
    public final void goPrevious() {
        MyAuraApplication.eventBus.post(AppEvents.LOAD_MORE);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reloadData();

        // restore last list offset
        PeopleFragment peopleFragment = (PeopleFragment)getParentFragment();
        if (peopleFragment != null) {
            // The offset saved in onPause is applied only if it still falls inside the list, e.g.
            // offset 20 with 15 people is skipped.
            int offset = peopleFragment.getOffset();
            if (offset < people.size()) {
                gridView.setSelection(offset);
            }
        }

        // The footer is shown once there is at least one person; a later FeatureFlags event
        // without soundEnabled can hide it again.
        if (people.size() > 0) {
            refreshView.footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAuraApplication.eventBus.register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup)inflater.inflate(R.layout.fragment_people_grid, container, false);
        refreshView = (PullToRefreshGridView)contentView.findViewById(R.id.list_peoples_grid);
        gridView = ((GridView)refreshView.getRefreshableView());
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(scrollListener);
        // Column width is a third of the screen width, e.g. 1080 px gives 360 px columns.
        int columnWidth = getResources().getDisplayMetrics().widthPixels / 3;
        gridView.setColumnWidth(columnWidth);
        adapter = new PeopleAdapter(getActivity());
        gridView.setAdapter(adapter);
        // Registers this fragment, a PagerNavigator, as the grid's refresh listener.
        refreshView.setOnRefreshListener(this);
        return contentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MyAuraApplication.eventBus.unregister(this);
    }

    /**
     * Flags are checked in order, and the first one set wins. vibrateEnabled (posted when
     * PeopleLoadTask is cancelled) and previewEnabled (posted on load errors) only stop the
     * indicators. lightEnabled is ignored here. Otherwise the data is reloaded, and the footer is
     * shown when soundEnabled marks a page of 15 or more.
     */
    public final void onEvent(FeatureFlags event) {
        if (event.vibrateEnabled) {
            resetRefresh();
        }
        else if (event.lightEnabled) {
        }
        else if (event.previewEnabled) {
            resetRefresh();
        }
        else {
            reloadData();
            if (event.soundEnabled) {
                refreshView.footerView.setVisibility(View.VISIBLE);
            }
            else {
                refreshView.footerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any other bus object arrives here; only SHOW_REFRESHING is acted on, by starting the refresh
     * animation.
     */
    public final void onEvent(Object event) {
        if (event == AppEvents.SHOW_REFRESHING) {
            refreshView.startRefresh();
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, indexes the list; ids outside its bounds are ignored.
        if (id < 0 || id >= people.size()) return;
        People user = (People)people.get((int)id);
        Intent intent = new Intent(getActivity(), PeopleDetailActivity.class);
        intent.putExtra("people", user);
        intent.putExtra("withDistance", true);
        intent.putExtra("location", MyAuraApplication.lastLocation);
        startActivity(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        PeopleFragment fragment = (PeopleFragment)this.getParentFragment();
        if (fragment != null) {
            // Saved as the parent's offset, which onActivityCreated restores.
            int page = gridView.getFirstVisiblePosition();
            fragment.setOffset(page);
        }
    }
}
