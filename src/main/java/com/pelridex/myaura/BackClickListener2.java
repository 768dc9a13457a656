/*
 * Ends RequestYuanfenActivity with finish on a tap, with no result set, so the user returns to the
 * previous screen.
 */
package com.pelridex.myaura;

import android.view.View;

/**
 * Back button: closes the radar screen.
 */
final class BackClickListener2 implements View.OnClickListener {

    private final RequestYuanfenActivity activity;

    BackClickListener2(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
