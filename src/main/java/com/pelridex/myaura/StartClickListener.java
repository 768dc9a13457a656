/*
 * Click handler that calls RequestYuanfenActivity.startSearching and does nothing else itself.
 */
package com.pelridex.myaura;

import android.view.View;

/**
 * Returns to the radar for a new request.
 */
final class StartClickListener implements View.OnClickListener {

    private final RequestYuanfenActivity activity;

    StartClickListener(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startSearching();
    }
}
