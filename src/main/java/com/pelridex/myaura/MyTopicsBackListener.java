/*
 * Back-button click handler that finishes MyTopicsActivity; the clicked view is not used.
 */
package com.pelridex.myaura;

import android.view.View;

final class MyTopicsBackListener implements View.OnClickListener {
    final MyTopicsActivity activity;

    MyTopicsBackListener(MyTopicsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
