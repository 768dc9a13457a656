/*
 * Resumes the shared image loader once the timeline list has come to rest after scrolling paused
 * it.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;

final class ScrollIdleRunnable2 implements Runnable {
    final TimelineFragment fragment;

    ScrollIdleRunnable2(TimelineFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void run() {
        MyAuraApplication.getImageLoader().resume();
    }
}
