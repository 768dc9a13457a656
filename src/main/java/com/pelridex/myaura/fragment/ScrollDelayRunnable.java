/*
 * Resumes the shared image loader when run; GroupMembersFragment posts it 500 ms after scrolling
 * stops.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;

final class ScrollDelayRunnable implements Runnable {

    final GroupMembersFragment fragment;

    ScrollDelayRunnable(GroupMembersFragment fragmnt) {
        fragment = fragmnt;
    }

    public void run() {
        MyAuraApplication.getImageLoader().resume();
    }
}
