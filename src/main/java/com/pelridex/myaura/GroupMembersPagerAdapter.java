/*
 * Links a TabHost with a ViewPager for GroupMembersActivity and creates the pager's fragments.
 * addTab attaches an empty placeholder view to the tab, records the fragment class at the same
 * index and refreshes the pager. A tab change moves the pager, a page change selects the tab, and
 * reaching page 1 triggers a one-time load in GroupApplyFragment.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.pelridex.myaura.fragment.GroupApplyFragment;

import java.util.ArrayList;

public final class GroupMembersPagerAdapter extends FragmentPagerAdapter
        implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener {

	final GroupMembersActivity activity;
    
	private final TabHost tabHost;
    private final ViewPager viewPager;
    private final Context context;
    /**
     * Kept in step with the TabHost by index, since addTab adds to both in the same call.
     */
    private final ArrayList<GroupMembersTabInfo> tabInfos = new ArrayList<GroupMembersTabInfo>();
    private InputMethodManager inputMethodManager;
    private FragmentManager fragmentManager;

    public GroupMembersPagerAdapter(GroupMembersActivity activity, final FragmentActivity activityFragment,
            final TabHost tabHost, final ViewPager viewPager) {
        super(activityFragment.getSupportFragmentManager());
        this.activity = activity;
        fragmentManager = activityFragment.getSupportFragmentManager();
        this.context = activityFragment;
        this.tabHost = tabHost;
        this.viewPager = viewPager;

        this.tabHost.setOnTabChangedListener(this);

        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
        // Up to three neighbouring pages on each side stay in memory, so a swipe does not recreate
        // their fragments.
        this.viewPager.setOffscreenPageLimit(3);

        inputMethodManager = (InputMethodManager) this.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public final void addTab(final TabHost.TabSpec tabSpec, final Class<?> clss) {
        tabSpec.setContent(new GroupMembersTabContentFactory(this, context));
        final String tag = tabSpec.getTag();
        final GroupMembersTabInfo info = new GroupMembersTabInfo(this, tag, clss);
        tabInfos.add(info);
        tabHost.addTab(tabSpec);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return tabInfos.size();
    }

    @Override
    public final Fragment getItem(int index) {
        final GroupMembersTabInfo info = tabInfos.get(index);
        // FragmentPagerAdapter asks for a fragment only when none exists for the index; it is
        // built by class name with args, which are always null.
        return Fragment.instantiate(context, info.clazz.getName(), info.args);
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public final void onPageSelected(final int position) {
        final TabWidget widget = tabHost.getTabWidget();
        final int oldFocusability = widget.getDescendantFocusability();
        // Descendant focus is blocked while the tab switches so the tab widget cannot grab it,
        // then the saved setting comes back.
        widget.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tabHost.setCurrentTab(position);
        widget.setDescendantFocusability(oldFocusability);

        // Hides the soft keyboard on every page change.
        inputMethodManager.hideSoftInputFromWindow(tabHost.getWindowToken(), 0);
        // Only page 1 needs a call, and it must hold a GroupApplyFragment or the cast fails.
        switch(position) {
        case 1:
            final GroupApplyFragment infoFragment = (GroupApplyFragment) GroupMembersActivity.findTabFragment(fragmentManager, viewPager, position);
            infoFragment.loadOnce();
            break;
        }
    }

    @Override
    public final void onTabChanged(final String tag) {
        // A change made in the TabHost is copied to the pager; the page callback then sets the
        // already current tab, which TabHost ignores.
        final int position = tabHost.getCurrentTab();
        viewPager.setCurrentItem(position);
    }

}
