/*
 * Supplies an empty, zero-minimum-size view as each tab's content, since
 * GroupMembersPagerAdapter's ViewPager shows the pages; the tag passed in is not used.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

final class GroupMembersTabContentFactory implements TabHost.TabContentFactory {
	
	final GroupMembersPagerAdapter owner;
	
    private final Context context;

    public GroupMembersTabContentFactory(GroupMembersPagerAdapter owner, final Context context) {
        this.owner = owner;
    	this.context = context;
    }

    @Override
    public final View createTabContent(final String tag) {
        final View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
