/*
 * Ends a radar search once its wait is over. It clears the application's in-progress flag, hides
 * the header spinner and, while the fragment is not detached, shows either the not-available
 * message or the timeout message.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;

final class RadarTimeoutTask implements Runnable {

    private final YuanfenListFragment fragment;

    RadarTimeoutTask(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // hide the spinner
        MyAuraApplication.yuanfenInProgress = false;
        fragment.progressBar.setVisibility(View.GONE);

        if (!fragment.isDetached()) {
            if (MyAuraApplication.yuanfenUnavailable) {
                fragment.statusText.setText(fragment.getString(R.string.alert_yuanfen_notavailable));
            } else {
                fragment.statusText.setText(fragment.getString(R.string.alert_yuanfen_timeout));
            }
        }
    }
}
