/*
 * Hosts an open group as three tabs, chat, topic and info, which GroupMainPagerAdapter builds over
 * a TabHost and ViewPager. The group comes either from a data URI's "id" and "name" query
 * parameters or from the "group" extra, and a getGroup request then fetches it without a loading
 * indicator. Between onCreate and onDestroy the activity listens on the application event bus: a
 * Group event replaces the group and title, and the chat fragment's new message event selects the
 * chat tab. setPushOption sends the group's push choice to the server.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelridex.myaura.api.GroupApi;
import com.pelridex.myaura.base.TaskRegistry;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.fragment.GroupChatFragment;
import com.pelridex.myaura.fragment.GroupInfoFragment;
import com.pelridex.myaura.fragment.GroupTopicFragment;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.RequestManager;
import com.pelridex.myaura.view.ItemPopupMenu;

public class GroupMainActivity extends FragmentActivity {

    private TabHost tabHost;
    private ViewPager viewPager;
    private GroupMainPagerAdapter tabAdapter;

    /**
     * Read by showMoreMenu and setPushOption; replaced whenever a Group event arrives.
     */
    Group group;
    AppHelper channelHelper;

    private TextView titleView;
    private ImageButton moreButton;

    /**
     * Finds a pager page by the tag format the support FragmentPagerAdapter gives its pages: pager
     * id 42 and position 0 give "android:switcher:42:0". Returns null if that page has not been
     * created yet.
     */
    public static Fragment findTabFragment(FragmentManager fragmentManager,
                                           ViewPager viewPager, int position) {
        return fragmentManager.findFragmentByTag(
                "android:switcher:" + viewPager.getId() + ":" + position);
    }

    private static View createTabIndicator(Context context, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_tab_indicator, null);
        TextView textView = (TextView) view.findViewById(R.id.tab_title);
        textView.setText(title);
        return view;
    }

    protected final void showMoreMenu(View view) {
        ItemPopupMenu menu = new ItemPopupMenu(this);
        menu.setItemSelectListener(new GroupMainMenuItemListener(
                this));
        // The else pairs with the inner if. Joined or owned groups get item 0 with ic_action_bell
        // or ic_action_nobell, depending on isPush; other groups get no item 0. Item 1 is always
        // added.
        if (group.isJoined() || group.isMine())
            if (group.isPush())
                menu.addDefaultTitleItem(0, R.drawable.ic_action_bell);
            else
                menu.addDefaultTitleItem(0, R.drawable.ic_action_nobell);
        menu.addItem(1, R.string.group_shutup_notice_set);
        menu.show(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_main);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A data URI carries only an id and a name, so a minimal Group is built and written back
        // into the intent's "group" extra, where later readers of this intent find it.
        if (uri != null) {
        	group = new Group();
        	String id = uri.getQueryParameter("id");
        	String name = uri.getQueryParameter("name");
        	group.setId(id);
        	group.setName(name);
        	getIntent().putExtra("group", group);
        } else {
        	group = (Group) getIntent().getSerializableExtra("group");
        }
        // The layout below is built from this possibly partial group straight away, while
        // GroupMainInfoCallback handles the reply later.
        RestRequest request = GroupApi.getGroup(
        		MyAuraApplication.userId, group.getId(), MyAuraApplication.lastLocation);
        RequestManager.create(this).setShowLoading(false).execute(
                request, new GroupMainInfoCallback(this));
        
        ImageButton closeButton = (ImageButton) findViewById(R.id.header_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new GroupMainCloseClickListener(this));
        
        moreButton = (ImageButton) findViewById(R.id.header_more);
        moreButton.setImageResource(R.drawable.btn_menu_bg1);
        moreButton.setOnClickListener(new GroupMainMenuClickListener(this));
        moreButton.setVisibility(View.VISIBLE);
        
        channelHelper = new AppHelper(this);
        titleView = (TextView) findViewById(R.id.header_title);
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        viewPager = (ViewPager) findViewById(R.id.pager);
        MyAuraApplication.eventBus.register(this);

        // setup() has to run on a TabHost found by id before any tab is added.
        tabHost.setup();

        String title = group.getName();
        titleView.setText(title);

        tabAdapter = new GroupMainPagerAdapter(
                this, this, tabHost, viewPager);

        // The order of these calls fixes the tab indices used elsewhere: chat 0, topic 1, info 2.
        tabAdapter.addTab(tabHost.newTabSpec("chat").setIndicator(
                createTabIndicator(this, getString(R.string.group_main_tab_chat))),
                GroupChatFragment.class);
        tabAdapter.addTab(tabHost.newTabSpec("topic").setIndicator(
                createTabIndicator(this, getString(R.string.group_main_tab_topic))),
                GroupTopicFragment.class);
        tabAdapter.addTab(tabHost.newTabSpec("info").setIndicator(
                createTabIndicator(this, getString(R.string.group_main_tab_info))),
                GroupInfoFragment.class);

        // Restores the tab tag saved by onSaveInstanceState under "tab".
        if (savedInstanceState != null) {
            tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyAuraApplication.eventBus.unregister(this);
        // Cancels background tasks registered under this activity's toString() key.
        TaskRegistry.cancelTasks(this.toString());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        
        outState.putString("tab", tabHost.getCurrentTabTag());
    }

    /**
     * Instead of reusing this instance, it finishes and restarts with the new intent, so onCreate
     * rebuilds everything from it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	setIntent(intent);
    	finish();
    	startActivity(intent);
    }
    
    /**
     * Compares by reference with the chat fragment's shared event object; a match selects tab 0,
     * the chat tab.
     */
    public void onEvent(Object obj) {
        if (obj == GroupChatFragment.newMessageEvent)
            tabHost.setCurrentTab(0);
    }

    public void onEvent(Group group) {
        this.group = group;
        titleView.setText(this.group.getName());
    }
    
    @Override
    public void onBackPressed() {
        // On the chat tab, back first closes the chat's emotion panel if it is shown, and
        // otherwise finishes. This relies on the tab index matching the pager position and on that
        // page being a GroupChatFragment. Other tabs use the default back handling.
        int currentItem = tabHost.getCurrentTab();
        if (currentItem == 0) {
            Fragment childFragment = findTabFragment(getSupportFragmentManager(),
                    viewPager, currentItem);
            GroupChatFragment chatFragment = (GroupChatFragment) childFragment;
            if (!chatFragment.hideEmotionIfShown())
                finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sends the new push choice for this group; GroupMainRefreshCallback receives the same value
     * with the reply.
     */
    protected final void setPushOption(boolean isPush) {
        String myAuraId = MyAuraApplication.userId;
        String groupId = group.getId();
        RestRequest request = new RestRequest(
                UrlBuilder.of("/AuraMesh/auraGroup/setGroupPushOption"), RequestMethod.GET);
        request.addParam("myAuraId", myAuraId);
        request.addParam("groupId", groupId);
        request.addParam("isPush", String.valueOf(isPush));
        RequestManager.create(this).execute(request,
                new GroupMainRefreshCallback(
                        this, isPush));
    }

}
