/*
 * Shows the signed-in user's combined social timeline in a pull-to-refresh list, filtered by the
 * networks chosen in a popup. Cached tweets read from a file are shown first, then a refresh is
 * posted 200 ms after the activity is created. Every load goes through TimelineLoadTask, which
 * fills the adapter and writes offset, pagination and fromCache back to the fragment. Each load is
 * tracked in taskManager, so a new load or onDestroy cancels the running one. The popup's toggle
 * buttons edit selectedSns directly, and the apply button saves it under timeline_sns_config
 * before refreshing.
 */
package com.pelridex.myaura.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.pelridex.myaura.CommentActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.adapter.TweetAdapter3;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.base.TaskTracker;
import com.pelridex.myaura.bean.Pagination;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.bean.TweetContent;
import com.pelridex.myaura.util.AnalyticsHelper;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;
import com.pelridex.myaura.view.RefreshListener;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class TimelineFragment extends ListFragment
        implements AbsListView.OnScrollListener, CompoundButton.OnCheckedChangeListener, RefreshListener {
    /**
     * Set by each successful load; its total decides whether more pages can be loaded.
     */
    protected Pagination pagination;
    TweetAdapter3 adapter;
    /**
     * Networks read from snses.dat and limited to the people scope. It is null if reading the file
     * returned nothing, and then no toggle buttons are built.
     */
    ArrayList<Sns> snsList;
    protected boolean popupShowing;
    PopupWindow popupWindow;
    private View footerView;
    private ImageButton backButton;
    private TextView emptyText;
    private TextView titleView;
    /**
     * Index of the next page, advanced by TimelineLoadTask after each successful load.
     */
    int offset;
    AppHelper localStore;
    XListView listView;
    private ImageButton filterButton;
    private View popupView;
    LoadingOverlay listStatus;
    /**
     * The toggles change this set immediately, but only the apply button saves it to the profile.
     */
    Set<String> selectedSns = new HashSet<String>();
    /**
     * True while the list still shows the file cache; it makes the next load-more a replacing
     * load.
     */
    boolean fromCache = false;
    /**
     * Holds the running load so that a new load or onDestroy can cancel it first.
     */
    protected TaskTracker taskManager = new TaskTracker();

    public final void refreshTimeline() {
        // Without a session token nothing is loaded, so only the empty text is shown.
        if (MyAuraApplication.getSessionToken() == null || "".equals(MyAuraApplication.getSessionToken())) {
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return;
        }

        emptyText.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        //check user does not choose any sns
        boolean hasAnyChoice = false;
        // A source counts only if it occurs as a substring of the session token, the same test
        // setupSnsButtons uses to decide which buttons to show.
        for (String snsType : selectedSns) {
            if (MyAuraApplication.getSessionToken().contains(snsType)) {
                hasAnyChoice = true;
                break;
            }
        }
        backButton.setVisibility(View.VISIBLE);
        if (!hasAnyChoice) {
            emptyText.setText(R.string.refresh_timeline);//didn't choose any sns yet
            emptyText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            // A full refresh restarts at offset 0. refreshing=true makes the task replace the
            // list, save the page as the cache and scroll to the top.
            offset = 0;
            listView.startRefresh();
            // The running load is cancelled before the new one starts, so two results do not land
            // in the list together.
            this.taskManager.cancelRunning();
            TimelineLoadTask timelineTask = new TimelineLoadTask(this, listView, offset, true, false);
            timelineTask.execute();
            this.taskManager.addTask(timelineTask);
        }
    }

    public final void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void setupSnsButtons(View contentView) {
        // With no saved timeline filter, the people filter is copied in and saved, even if it is
        // null too.
        String sns = localStore.getProfileString("timeline_sns_config");
        if (sns == null) {
            sns = localStore.getProfileString("people_sns_config");
            localStore.saveProfileString("timeline_sns_config", sns);
        }
        // A string such as "a,b" adds a and b to selectedSns; an empty or null string adds
        // nothing.
        if (sns != null && sns.length() > 0) {
            String[] snsItems = sns.split(",");
            for (String x : snsItems) {
                selectedSns.add(x);
            }
        }

        LinearLayout ll = (LinearLayout) contentView.findViewById(R.id.snsList);
        // Existing buttons are removed first so that rebuilding the row does not duplicate them.
        ll.removeAllViews();
        if (snsList != null && MyAuraApplication.getSessionToken() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Buttons are 30 scaled pixels square; for example, 60 px at a scaled density of 2.0.
            int size = (int) (dm.scaledDensity * 30);

            for (Sns s : snsList) {
                // Only networks present in the session token get a button.
                if (MyAuraApplication.getSessionToken().contains(s.getSource())) {
                    ToggleButton tb = new ToggleButton(getActivity());
                    int x = ImageUtils.getNetworkBadge(s.getSource());
                    // The saved state is applied before the listener is attached further down, so
                    // this initial check does not fire onCheckedChanged.
                    if (selectedSns.contains(s.getSource())) {
                        tb.setChecked(true);
                    }
                    Resources res = getResources();
                    // The source's badge is layered over a plain resource drawable and used as the
                    // button background. All texts are blanked so only the badge shows.
                    final Drawable[] array = {res.getDrawable(17170445), res.getDrawable(x)};
                    tb.setText("");
                    tb.setTextOn("");
                    tb.setTextOff("");
                    // The tag carries the source name that onCheckedChanged adds to or removes
                    // from selectedSns.
                    tb.setTag(s.getSource());
                    tb.setOnCheckedChangeListener(this);
                    tb.setBackgroundDrawable(new LayerDrawable(array));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                    lp.setMargins(5, 0, 5, 0);
                    ll.addView(tb, lp);
                }
            }
        }

        Button filterButton = (Button) contentView.findViewById(R.id.filter_apply);
        filterButton.setOnClickListener(new ApplyFilterClickListener(this));

        ImageButton closeButton = (ImageButton) contentView.findViewById(R.id.close_popup);
        closeButton.setOnClickListener(new ClosePopupClickListener(this));
    }

    @Override
    public final void onRefresh() {
        offset = 0;
        taskManager.cancelRunning();
        TimelineLoadTask timelineTask = new TimelineLoadTask(this, listView, offset, false, true);
        timelineTask.execute();
        taskManager.addTask(timelineTask);
    }

    @Override
    public final void onLoadMore() {
        // While cached items are shown, the load is run as refreshing. The cached items are
        // cleared and the cache is rewritten instead of the page being appended after them.
        boolean refreshing = fromCache;
        taskManager.cancelRunning();
        TimelineLoadTask timelineTask = new TimelineLoadTask(this, listView, offset, refreshing, false);
        timelineTask.execute();
        taskManager.addTask(timelineTask);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new TweetAdapter3(this.getActivity());
        setListAdapter(adapter);


        // localStore is created in onCreateView, which runs before this method.
        ArrayList<TweetContent> cache = (ArrayList<TweetContent>)
                localStore.readObjectFromFile("timeline_cache.data");

        if (cache != null) {
            for (int i = 0; i < cache.size(); ++i) {
                adapter.add(cache.get(i));
            }
            adapter.notifyDataSetChanged();
            // Load-more stays off for cached items, because no pagination is known until a real
            // load succeeds.
            listView.setLoadMoreEnabled(false);
            fromCache = true;
        }

        // The refresh is posted 200 ms later on a main-thread Handler instead of running directly.
        new Handler().postDelayed(new RefreshRunnable(this), 200);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Tags are the source strings set in setupSnsButtons; the set ignores duplicate adds.
        if (isChecked) {
            selectedSns.add((String) buttonView.getTag());
        } else {
            selectedSns.remove((String) buttonView.getTag());
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        boolean flag;
        // Position 0 is not a tweet, so the position is shifted down by one. Item ids 0 and 1
        // match the copy and share entries added in onCreateContextMenu.
        int index = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position - 1;
        if (index < 0 || index >= adapter.getCount()) {
            flag = super.onContextItemSelected(item);
        } else {
            TweetContent t = adapter.getItem(index);
            switch (item.getItemId()) {
                case 0:
                    localStore.copyToClipboard(t.getWhat());
                    break;
                case 1:
                    // Sends the tweet text as plain text through the system chooser.
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setType("text/plain");
                    share.putExtra("android.intent.extra.TEXT", t.getWhat());
                    startActivity(Intent.createChooser(share, getString(R.string.menu_share)));
                    break;
            }
            flag = super.onContextItemSelected(item);
        }
        return flag;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.select_action);
        menu.add(0, 0, 0, R.string.menu_copy);
        menu.add(0, 1, 0, R.string.menu_share);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsHelper.trackEvent(getActivity(), "TIMELINE");
        localStore = new AppHelper(this.getActivity());
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.activity_timeline, container, false);
        listView = (XListView) v.findViewById(android.R.id.list);
        listView.setLoadMoreEnabled(false);
        listView.setRefreshEnabled(true);
        listView.setRefreshListener(this);
        listView.setOnScrollListener(this);
        // Enables the long-press menu on list rows; onDestroy unregisters it.
        registerForContextMenu(listView);
        emptyText = (TextView) v.findViewById(R.id.empty);

        backButton = (ImageButton) v.findViewById(R.id.back);
        backButton.setOnClickListener(new FinishClickListener(this));

        filterButton = (ImageButton) v.findViewById(R.id.filter_button);
        filterButton.setImageResource(R.drawable.ic_filter);
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(new FilterClickListener(this));

        v.findViewById(R.id.header_title).setVisibility(View.GONE);
        titleView = (TextView) v.findViewById(R.id.header_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.menu_home));

        footerView = v.findViewById(R.id.list_footer);
        listStatus = new LoadingOverlay(getActivity(), v);

        // setupSnsButtons builds the toggle row from this list, so the list must be read before
        // that call below.
        snsList = (ArrayList<Sns>) localStore.readObjectFromFile("snses.dat");
        if (snsList != null) {
            snsList = Sns.filterByScope(snsList, "people");
        }

        popupView = View.inflate(getActivity(), R.layout.activity_timeline_filter, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key input. The empty BitmapDrawable gives it a background,
        // which older platform versions need before the back key dismisses a PopupWindow.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        // Builds the toggles and wires the apply and close buttons here; FilterClickListener later
        // only shows the popup.
        setupSnsButtons(popupView);

        return v;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Running loads are cancelled here, just as before each new load.
        taskManager.cancelRunning();
        unregisterForContextMenu(listView);
    }

    @Override
    public final void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Position 0 is not a tweet. Other rows open the comment screen, using id as the adapter
        // index.
        if (position != 0) {
            TweetContent t = adapter.getItem((int) id);
            Intent intent = new Intent(getActivity(), CommentActivity.class);
            intent.putExtra("tweet", t);
            intent.putExtra("people", t.getWho());
            getActivity().startActivity(intent);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image loading pauses while the list is touched or flung, and ScrollIdleRunnable2 resumes
        // it 500 ms after the list comes to rest.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                new Handler().postDelayed(new ScrollIdleRunnable2(this), 500);
                return;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                MyAuraApplication.getImageLoader().pause();
                return;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                MyAuraApplication.getImageLoader().pause();
                return;
            default:
                return;
        }
    }

}
