/*
 * Serves a view pager from a list of fragments that is held by reference, so the page count
 * follows the list's current size and a null list counts as zero pages.
 */
package com.pelridex.myaura.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

final class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    final PostsPagerFragment owner;

    public FragmentListPagerAdapter(PostsPagerFragment postspagerfragment, FragmentManager fragmentmanager, List list) {
        super(fragmentmanager);
        this.owner = postspagerfragment;
        fragments = list;
    }

    public final int getCount() {
        if (fragments == null) {
            return 0;
        } else {
            return fragments.size();
        }
    }

    public final Fragment getItem(int i) {
        // A null or empty list yields null instead of an item; otherwise an index outside the list
        // throws from List.get.
        if (fragments == null || fragments.size() == 0) {
            return null;
        } else {
            return (Fragment) fragments.get(i);
        }
    }
}
