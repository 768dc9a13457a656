/*
 * Calls RequestYuanfenActivity.startRequest on each tap. It keeps only the activity and ignores
 * the view.
 */
package com.pelridex.myaura;

import android.view.View;

/**
 * Tapping the radar image starts a request the same way a shake does.
 */
final class RadarClickListener implements View.OnClickListener {

    private final RequestYuanfenActivity activity;

    RadarClickListener(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startRequest();
    }
}
