/*
 * Tapping the radar image starts a search through onShake, the same path that a detected shake
 * takes.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class StopRadarClickListener implements View.OnClickListener {

    private final YuanfenListFragment fragment;

    StopRadarClickListener(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onShake();
    }
}
