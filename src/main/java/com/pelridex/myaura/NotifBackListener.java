/*
 * Back-button click handler that finishes NotifActivity; the clicked view is not used.
 */
package com.pelridex.myaura;

import android.view.View;

final class NotifBackListener implements View.OnClickListener {
    final NotifActivity activity;

    NotifBackListener(NotifActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
