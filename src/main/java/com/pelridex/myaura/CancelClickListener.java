/*
 * Hands every tap to RequestYuanfenActivity.cancelSearch. The clicked view is ignored, and the
 * listener keeps no state besides the activity.
 */
package com.pelridex.myaura;

import android.view.View;

/**
 * Leaves the radar for the results list.
 */
final class CancelClickListener implements View.OnClickListener {

    private final RequestYuanfenActivity activity;

    CancelClickListener(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelSearch();
    }
}
