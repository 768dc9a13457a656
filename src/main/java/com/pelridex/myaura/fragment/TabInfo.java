/*
 * Holds what PeopleFragment needs for one tab: the fragment class to create, a tag and the owner;
 * args is always null as constructed.
 */
package com.pelridex.myaura.fragment;

import android.os.Bundle;

import com.pelridex.myaura.fragment.people.PeopleFragment;

final class TabInfo {

	final Class<?> fragmentClass;
    private final String tag;
    final Bundle args;
	final PeopleFragment owner;

    TabInfo(PeopleFragment tabsFragment, String s, Class<?> class1) {
        super();
        owner = tabsFragment;
        tag = s;
        fragmentClass = class1;
        args = null;
    }
	
}
