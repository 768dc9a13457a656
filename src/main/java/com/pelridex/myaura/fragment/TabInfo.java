package com.pelridex.myaura.fragment;

import android.os.Bundle;

/**
 * Pairs a tab tag with the fragment class to show. args is always null.
 */
final class TabInfo {

	final Class<?> fragmentClass;
    private final String tag;
    final Bundle args;
	final TabsFragment owner;

    TabInfo(TabsFragment tabsFragment, String s, Class<?> class1) {
        super();
        owner = tabsFragment;
        tag = s;
        fragmentClass = class1;
        args = null;
    }
	
}
