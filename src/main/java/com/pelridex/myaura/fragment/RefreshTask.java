/*
 * A Runnable that resumes the shared image loader when it runs. The GroupTopicFragment it holds is
 * not used by run.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;

final class RefreshTask implements Runnable {

    final GroupTopicFragment fragment;

    RefreshTask(GroupTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MyAuraApplication.getImageLoader().resume();
    }
}
