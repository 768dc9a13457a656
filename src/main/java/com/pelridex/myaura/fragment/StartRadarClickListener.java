/*
 * Restart-button handler that calls startRadar, bringing the radar panel back without any
 * in-progress check.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class StartRadarClickListener implements View.OnClickListener {

    private final YuanfenListFragment fragment;

    StartRadarClickListener(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startRadar();
    }
}
