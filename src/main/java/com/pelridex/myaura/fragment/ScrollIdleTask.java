/*
 * Runnable that resumes the application's shared image loader when it runs, so that paused image
 * loading continues.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;

final class ScrollIdleTask implements Runnable {

    private final GroupListFragment2 fragment;

    ScrollIdleTask(GroupListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // resume loading data.
        MyAuraApplication
                .getImageLoader().resume();
    }
}
