/*
 * Supplies the channel detail pager with one fragment for each entry in the activity's pageTypes
 * list. Page type 0 is a topic list and type 1 a group list. With a single entry, that entry's
 * type decides the fragment regardless of position.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelridex.myaura.fragment.ChannelGroupsFragment;
import com.pelridex.myaura.fragment.GroupTopicFragment;

public final class ChannelPagerAdapter extends FragmentPagerAdapter {
    final ChannelDetailActivity activity;

    public ChannelPagerAdapter(ChannelDetailActivity channelDetailActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = channelDetailActivity;
    }

    public final int getCount() {
        return this.activity.pageTypes.size();
    }

    public final Fragment getItem(int pageType) {
        int id;
        Fragment localObject = null;
        // With one type, for example pageTypes [1], position 0 maps to type 1 and yields
        // ChannelGroupsFragment. With several types the position itself is the type, and ids other
        // than 0 or 1 return null.
        if (this.activity.pageTypes.size() == 1) {
            id = ((Integer) this.activity.pageTypes.get(0)).intValue();
        } else {
            id = pageType;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("loadData", true);
        switch (id) {
            case 0:
                localObject = new GroupTopicFragment();
                localObject.setArguments(bundle);
                break;
            case 1:
                localObject = new ChannelGroupsFragment();
                // The groups page gets the loadData argument only when it is the only page.
                if (this.activity.pageTypes.size() == 1) {
                    localObject.setArguments(bundle);
                }
                break;
        }
        return localObject;
    }
}
