/*
 * Handles the radar button. While a search is in progress it shows a toast and leaves the screen
 * as it is; otherwise it returns the fragment to the radar panel through startRadar.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;

final class RadarButtonClickListener implements View.OnClickListener {

    private final YuanfenListFragment fragment;

    RadarButtonClickListener(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (MyAuraApplication.yuanfenInProgress) {
            fragment.notificationHelper.showToastRes(R.string.alert_delayinprogress);

        } else {
            fragment.startRadar();
        }
    }
}
