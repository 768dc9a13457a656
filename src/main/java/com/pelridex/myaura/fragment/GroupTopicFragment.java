/*
 * Shows a group's topics in a pull-to-refresh list, together with the join controls for that
 * group. TopicLoader fetches topics in pages into the shared topics list that the adapter
 * displays, and offset tracks where the next page starts. onCreate reads the channel and group
 * from the hosting activity's intent. Group events from the application event bus replace the
 * group and redraw the locked, pending and join views. The first load runs only once: either at
 * activity creation when the arguments ask for it, or later through loadOnFirstShow. It waits for
 * onResume if the fragment is not yet resumed.
 */
package com.pelridex.myaura.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.PostActivity;
import com.pelridex.myaura.R;
import com.pelridex.myaura.TopicDetailActivity;
import com.pelridex.myaura.WebViewActivity;
import com.pelridex.myaura.adapter.TopicAdapter;
import com.pelridex.myaura.api.GroupApi;
import com.pelridex.myaura.bean.Channel;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.bean.Topic;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.util.UrlHelper;
import com.pelridex.myaura.view.XListView;

import java.util.ArrayList;
import java.util.Date;

public class GroupTopicFragment extends Fragment
        implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, com.pelridex.myaura.view.RefreshListener {
    /**
     * Read from the activity intent. When it is present and already viewed, updateJoinViews leaves
     * the join views untouched.
     */
    Channel channel;
    Group group;
    ViewGroup container;
    XListView listView;
    TopicAdapter adapter;
    TextView emptyText;
    View pendingView;
    View lockedView;
    View memberView;
    AppHelper localStore;
    /**
     * Start index of the next page. It is reset to 0 on refresh and set to the topic count before
     * loading more.
     */
    private int offset;
    /**
     * True once the first load has started, so loadOnFirstShow starts it only once.
     */
    private boolean loaded;
    /**
     * The adapter is built over this same list in onCreateView, and onItemClick and
     * onContextItemSelected index into it.
     */
    ArrayList<Topic> topics;
    /**
     * Set when loadOnFirstShow is called before the fragment is resumed; onResume then performs
     * the load and clears it.
     */
    private boolean loadPending;

    // Appends postStr to body, shortening body so that the result stays within 140 characters.
    protected static String appendWithinLimit(String body, String postStr) {
        // Example: a 20-character postStr gives a limit of 119. A 150-character body is cut to 119
        // characters, then a space and postStr bring it to 140. When the body already fits, no
        // space is inserted. postStr must be at most 139 characters, because a negative limit
        // makes substring throw.
        int limit = 139 - postStr.length();
        if (body.length() <= limit) {
            return new StringBuilder(String.valueOf(body)).append(postStr).toString();
        }
        return new StringBuilder(String.valueOf(body.substring(0, limit))).append(" ").append(postStr).toString();
    }

    /**
     * Stops both list indicators and stamps the refresh time with the current local date. It takes
     * the fragment as an argument rather than using an instance.
     */
    static void onLoadFinished(GroupTopicFragment fragment) {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        fragment.listView.setRefreshTime(new Date().toLocaleString());
    }

    private void updateJoinViews() {
        // The views change only when there is no channel or the channel is not yet viewed, and
        // only when a group is known.
        if (channel == null || !channel.isViewed()) {
            if (group != null) {
                // The owner sees the locked view, and the pending and join views keep their
                // current visibility.
                if (group.isMine()) {
                    lockedView.setVisibility(View.VISIBLE);
                } else if (group.isJoined() || group.isMine()) {
                    lockedView.setVisibility(View.VISIBLE);
                    pendingView.setVisibility(View.GONE);
                    memberView.setVisibility(View.GONE);
                } else if (group.isPending()) {
                    pendingView.setVisibility(View.VISIBLE);
                    lockedView.setVisibility(View.GONE);
                    memberView.setVisibility(View.GONE);
                } else {
                    // Anyone else sees only the join view, whose join button starts an
                    // application.
                    memberView.setVisibility(View.VISIBLE);
                    pendingView.setVisibility(View.GONE);
                    lockedView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void reloadTopics() {
        // Loads from the current offset using the flag set for first and restarted loads;
        // onRefresh and onLoadMore each pass their own flag set.
        new TopicLoader(this, listView, offset, true, false, true).loadTopics();
    }

    @Override
    public final void onRefresh() {
        // Pull-to-refresh always starts again from the first topic.
        offset = 0;
        new TopicLoader(this, listView, offset, false, true, false).loadTopics();
    }

    protected final void postTopic(String postStr) {
        // Sends a join application for the current user and group, with postStr as its message;
        // JoinCheckCallback receives the response. group must be non-null here.
        RestRequest request = GroupApi.applyJoinGroup(MyAuraApplication.userId, group.getId(), postStr);
        RequestManager.create(getActivity()).execute(request, new JoinCheckCallback(this));
    }

    @Override
    public final void onLoadMore() {
        // The next offset is the number of topics already shown, so a page that failed to arrive
        // is asked for again.
        offset = topics.size();
        new TopicLoader(this, listView, offset, false, false, false).loadTopics();
    }

    protected final void showPostDialog() {
        // PostDialogClickListener reads the typed text when OK is pressed.
        EditText input = new EditText(getActivity());
        input.setHint(R.string.please_input_post);
        new AlertDialog.Builder(getActivity()).setTitle(R.string.title_apply_group).setView(input)
                .setPositiveButton(R.string.ok, new PostDialogClickListener(this, input)).setNegativeButton(R.string.cancel, new DialogCancelClickListener(this)).create()
                .show();
    }

    protected final void openPostActivity() {
        Intent intent = new Intent(getActivity(), PostActivity.class);
        // The post screen is started for result 201, so a successful post reloads the list in
        // onActivityResult.
        intent.putExtra("type", 7);
        intent.putExtra("group", group);
        startActivityForResult(intent, 201);
    }

    public final void loadOnFirstShow() {
        if (!loaded) {
            // Before onResume the load is only flagged; onResume then starts it and sets loaded.
            if (!isResumed()) {
                loadPending = true;
            } else {
                reloadTopics();
                loaded = true;
            }
        }
    }

    public final void reloadFromStart() {
        // Resetting offset first makes reloadTopics fetch the first page again.
        offset = 0;
        reloadTopics();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // A fragment created without loadData set to true loads nothing here and waits for a later
        // loadOnFirstShow call.
        if (bundle != null && bundle.getBoolean("loadData")) {
            loadOnFirstShow();
        }
        // Runs on every activity creation, whether or not topics were loaded.
        updateJoinViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 22 and 201 are the topic detail and post screens started below.
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            reloadFromStart();
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            reloadFromStart();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean flag;
        // List position 0 is not a topic, so the position is shifted down by one. Out-of-range
        // indexes go straight to the default handling.
        int index = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position - 1;
        if (index < 0 || index >= topics.size()) {
            flag = super.onContextItemSelected(item);
        } else {
            Topic t = topics.get(index);
            // Item ids 1 to 3 match the entries added in onCreateContextMenu. They copy the text,
            // share the topic URL through ShareTopicTask, or pass text, image and URL to
            // localStore.shareToWeixin.
            switch (item.getItemId()) {
                case 1:
                    localStore.copyToClipboard(t.getWhat());
                    break;
                case 2:
                    new ShareTopicTask(this, UrlHelper.buildTopicUrl(t.getId(), t.getType()), t).execute(new Void[0]);
                    break;
                case 3:
                    localStore.shareToWeixin(t.getWhat(), t.getImg(), UrlHelper.buildTopicUrl(t.getId(), t.getType()));
                    break;
            }
            flag = super.onContextItemSelected(item);
        }
        return flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent, which leaves channel or group null; updateJoinViews and
        // onEvent check for that.
        channel = (Channel) getActivity().getIntent().getSerializableExtra("channel");
        group = (Group) getActivity().getIntent().getSerializableExtra("group");
        topics = new ArrayList<Topic>();
        localStore = new AppHelper(getActivity());
        // Paired with the unregister call in onDestroy, so Group events stop reaching the fragment
        // once it is destroyed.
        MyAuraApplication.eventBus.register(this);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.select_action);
        menu.add(0, 1, 0, R.string.menu_copy);
        menu.add(0, 2, 0, R.string.menu_share);
        menu.add(0, 3, 0, R.string.menu_share_to_weixin);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container2, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_group_topic, container2, false);
        container = (ViewGroup) v.findViewById(R.id.container);
        listView = (XListView) v.findViewById(R.id.list_view);
        // Load-more starts disabled, so only pull-to-refresh is available at first.
        listView.setLoadMoreEnabled(false);
        listView.setRefreshEnabled(true);
        listView.setRefreshListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        adapter = new TopicAdapter(getActivity(), topics);
        listView.setAdapter(adapter);
        emptyText = (TextView) v.findViewById(R.id.topic_empty);
        pendingView = v.findViewById(R.id.pending);
        lockedView = v.findViewById(R.id.locked);
        memberView = v.findViewById(R.id.join_view);
        ((Button) v.findViewById(R.id.post)).setOnClickListener(new PostButtonClickListener(this));
        ((Button) v.findViewById(R.id.join)).setOnClickListener(new JoinButtonClickListener(this));
        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(listView);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyAuraApplication.eventBus.unregister(this);
    }

    public void onEvent(Group group2) {
        // A group event is applied only when this fragment was opened with a group; otherwise it
        // is ignored.
        if (this.group != null) {
            group = group2;
            updateJoinViews();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows with a negative id are skipped; otherwise the id is used directly as the index into
        // topics.
        if (id >= 0) {
            Topic t = topics.get((int) id);
            // Content type 2 opens the topic's URL in the web view screen, which is not started
            // for a result. Other topics open the detail screen for result 22.
            if (t.getContentType() == 2) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", getString(R.string.thread_title));
                intent.putExtra("url", t.getUrl());
                startActivity(intent);
                return;
            }
            Intent intent2 = new Intent(getActivity(), TopicDetailActivity.class);
            intent2.putExtra("topic", t);
            startActivityForResult(intent2, 22);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the load that loadOnFirstShow deferred until the fragment was resumed.
        if (loadPending) {
            loadPending = false;
            reloadTopics();
            loaded = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image loading is paused while the list is touched or flung. Half a second after
        // scrolling stops, RefreshTask is posted on a new Handler.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                new Handler().postDelayed(new RefreshTask(this), 500);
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
