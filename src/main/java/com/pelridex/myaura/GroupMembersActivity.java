/*
 * Shows a group's members or its apply list, choosing the layout from the "group" and
 * "isApplyUser" extras. With isApplyUser, a single GroupApplyFragment fills the content area. For
 * a group the user owns, a TabHost and ViewPager driven by GroupMembersPagerAdapter offer a member
 * tab and an apply tab. Otherwise a single GroupMembersFragment is shown. Background tasks keyed
 * by the activity's toString() are cancelled in onDestroy.
 */
package com.pelridex.myaura;

import android.content.Context;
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

import com.pelridex.myaura.base.TaskRegistry;
import com.pelridex.myaura.bean.Group;
import com.pelridex.myaura.fragment.GroupApplyFragment;
import com.pelridex.myaura.fragment.GroupMembersFragment;

public class GroupMembersActivity extends FragmentActivity {

    private Group group;
    /**
     * True selects the apply-only view and its title; it is false when the extra is missing.
     */
    private boolean isApplyUser;

    private TabHost tabHost;
    private ViewPager viewPager;
    private GroupMembersPagerAdapter tabAdapter;
    private TextView titleView;

    /**
     * Finds a pager page by the tag format the support FragmentPagerAdapter gives its pages: pager
     * id 42 and position 1 give "android:switcher:42:1"; returns null if the page does not exist.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);

        ImageButton closeButton = (ImageButton) findViewById(R.id.header_close);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new GroupMembersCloseClickListener(this));
        
        group = (Group) getIntent().getSerializableExtra("group");
        isApplyUser = getIntent().getBooleanExtra("isApplyUser", false);

        titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(R.string.group_main_info_members);
        
        // Content is built on first creation, except the owner's tabs, which are always set up. With
        // saved state, the fragments the fragment manager restored are left in place.
        if (savedInstanceState == null || (!isApplyUser && group.isMine())) {
        	// The apply view replaces the members title set above with group_members_apply_title.
        	if (isApplyUser) {
        		titleView.setText(R.string.group_members_apply_title);
        		// The fragment gets a "loadData" true argument, the same one the non-owner member
        		// list receives below.
        		Bundle args = new Bundle();
                args.putBoolean("loadData", true);
                GroupApplyFragment applyFragment = (GroupApplyFragment) Fragment.instantiate(this, 
                		GroupApplyFragment.class.getName(), args);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, 
                		applyFragment).commit();
        	} else {
        		// Owners get two tabs, members at index 0 and applications at index 1. The tab
        		// strip is made visible only on this path, so the other paths keep the layout's
        		// own visibility for it.
        		if (group.isMine()) {
                	tabHost = (TabHost) findViewById(android.R.id.tabhost);
                	tabHost.setup();
                	
                	viewPager = (ViewPager) findViewById(R.id.pager);
                	tabAdapter = new GroupMembersPagerAdapter(this, this, tabHost, viewPager);
                    tabAdapter.addTab(tabHost.newTabSpec("member").setIndicator(
                            createTabIndicator(this, getString(R.string.group_members_title))),
                    		GroupMembersFragment.class);
                    tabAdapter.addTab(tabHost.newTabSpec("apply").setIndicator(
                            createTabIndicator(this, getString(R.string.group_members_apply))),
                    		GroupApplyFragment.class);
                	findViewById(android.R.id.tabs).setVisibility(View.VISIBLE);
            	} else {
            		Bundle args = new Bundle();
                    args.putBoolean("loadData", true);
                    GroupMembersFragment membersFragment = (GroupMembersFragment) Fragment.instantiate(this, 
                    		GroupMembersFragment.class.getName(), args);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, 
                    		membersFragment).commit();
            	}
        	}
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TaskRegistry.cancelTasks(toString());
    }

    /**
     * Only defers to super; unlike GroupMainActivity, no current tab tag is saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
