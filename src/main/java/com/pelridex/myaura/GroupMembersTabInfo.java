package com.pelridex.myaura;

import android.os.Bundle;

/**
 * Records, for GroupMembersPagerAdapter, the fragment class to build for one tab, its tag and
 * args, which stay null.
 */
final class GroupMembersTabInfo {
	
	final GroupMembersPagerAdapter owner;
	
    private final String tag;
    final Class<?> clazz;
    final Bundle args;

    GroupMembersTabInfo(GroupMembersPagerAdapter owner, final String tag, final Class clazz) {
        this.owner = owner;
    	this.tag = tag;
        this.clazz = clazz;
        args = null;
    }
}
