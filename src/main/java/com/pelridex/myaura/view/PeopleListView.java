/*
 * A container holding one inflated XListView of people for a single category and source. The
 * constructor wires the list, adapter, loading overlay and cache together. loadFavorites fills the
 * list synchronously from cached JSON for the default category. loadInitialPage and onLoadMore
 * start background PeopleLoadTask loads registered with the shared TaskTracker. The people list,
 * page offset and views are package-visible because PeopleLoadTask reads and updates them after
 * each load. Tapping a row opens a detail screen, and image loading pauses while the list scrolls.
 */
package com.pelridex.myaura.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PeopleDetailActivity;
import com.pelridex.myaura.adapter.PeopleAdapter2;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.JsonMapper;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PeopleListView extends LinearLayout
    implements RefreshListener, android.widget.AdapterView.OnItemClickListener, android.widget.AbsListView.OnScrollListener
{

    public PeopleListView(Context context, String s, String s1, String s2, TaskTracker tasktracker)
    {
        super(context);
        people = new ArrayList<People>();
        page = 0;
        loaded = false;
        // The list is inflated without a parent and is attached at the end of the constructor with
        // addView.
        XListView xlistview = (XListView)((LayoutInflater)context.getSystemService("layout_inflater")).inflate(0x7f030095, null, false);
        category = s;
        defaultCategory = s1;
        source = s2;
        taskManager = tasktracker;
        loadingIndicator = new LoadingOverlay((Activity)getContext(), (byte)0);
        // The adapter receives this same people list, so entries added later appear after
        // notifyDataSetChanged.
        adapter = new PeopleAdapter2(getContext(), people, loadingIndicator, tasktracker);
        cache = new AppHelper(getContext());
        listView = xlistview;
        listView.setOnItemClickListener(this);
        // Both pulls start disabled; PeopleLoadTask turns load-more on only when the reported
        // total exceeds the new offset.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setRefreshListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        addView(listView, new android.widget.LinearLayout.LayoutParams(-1, -2));
    }

    public final void loadFavorites()
    {
        // Only the default category is backed by the local cache
        if (!category.equals(defaultCategory))
            return;
        try
        {
            String s = cache.getCacheString("favorite_cache");
            // Malformed cache content throws here and is caught below, leaving the list as it was.
            JSONArray jsonarray = (new JSONObject(s)).optJSONArray("list");
            System.out.println((new Date()).getTime());
            ArrayList arraylist = JsonMapper.fromJsonArrayScoped(People.class, jsonarray, 1);
            System.out.println((new Date()).getTime());
            // Cached entries are appended; a later first-page load of the default category clears
            // them before adding fresh results.
            people.addAll(arraylist);
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.VISIBLE);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void loadInitialPage()
    {
        // The loaded flag makes this a one-time call; later pages come from onLoadMore.
        if (!loaded)
        {
            // Earlier tasks are cancelled through the tracker before the new task is started and
            // registered.
            taskManager.cancelRunning();
            PeopleLoadTask task = new PeopleLoadTask(this, (byte)0);
            task.execute(new Void[0]);
            taskManager.addTask(task);
            loaded = true;
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The row id, not the position, indexes people, so the adapter's ids must match list
        // indexes.
        People person = people.get((int)l);
        Intent intent = new Intent(getContext(), PeopleDetailActivity.class);
        intent.putExtra("people", person);
        getContext().startActivity(intent);
    }

    @Override
    public final void onLoadMore()
    {
        // Same sequence as loadInitialPage but with no once-only guard; the task picks up whatever
        // page offset is current.
        taskManager.cancelRunning();
        PeopleLoadTask task = new PeopleLoadTask(this, (byte)0);
        task.execute(new Void[0]);
        taskManager.addTask(task);
    }

    @Override
    public final void onRefresh()
    {
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // 0, 1 and 2 are SCROLL_STATE_IDLE, TOUCH_SCROLL and FLING, so images keep loading only
        // while the list is idle.
        switch (i)
        {
        case 0:
            MyAuraApplication.getImageLoader().resume();
            return;

        case 1:
            MyAuraApplication.getImageLoader().pause();
            return;

        case 2:
            MyAuraApplication.getImageLoader().pause();
            break;
        }
    }

    String category;
    PeopleAdapter2 adapter;
    String defaultCategory;
    private AppHelper cache;
    ArrayList<People> people;
    int page;
    private boolean loaded;
    XListView listView;
    LoadingOverlay loadingIndicator;
    String source;
    private TaskTracker taskManager;
}
