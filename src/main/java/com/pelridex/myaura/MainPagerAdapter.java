/*
 * Builds the five main-screen pages on demand, one fragment type per position. Each new instance
 * is recorded in a static MyAuraActivity field so other code can reach the live page.
 */
package com.pelridex.myaura;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelridex.myaura.fragment.MainChannelFragment;
import com.pelridex.myaura.fragment.MessageListFragment;
import com.pelridex.myaura.fragment.MoreFragment;
import com.pelridex.myaura.fragment.ProfileFragment;
import com.pelridex.myaura.fragment.people.PeopleFragment;

public final class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public final int getCount() {
        return 5;
    }

    /**
     * Position 0 is the channel feed, 1 the message list, 2 people, 3 profile and 4 more; any
     * other position returns null. Each call creates a new fragment and overwrites the matching
     * static field, so the field holds the latest instance made.
     */
    public final Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new MainChannelFragment();
                MyAuraActivity.channelFragment = (MainChannelFragment) fragment;
                break;
            case 1:
                fragment = new MessageListFragment();
                MyAuraActivity.chatFragment = (MessageListFragment) fragment;
                break;
            case 2:
                fragment = new PeopleFragment();
                MyAuraActivity.peopleFragment = (PeopleFragment) fragment;
                break;
            case 3:
                fragment = new ProfileFragment();
                MyAuraActivity.meFragment = (ProfileFragment) fragment;
                break;
            case 4:
                fragment = new MoreFragment();
                MyAuraActivity.moreFragment = (MoreFragment) fragment;
                break;
        }
        return fragment;
    }
}
