/*
 * Asks for confirmation before clearing notifications: a click opens the session manager's confirm
 * dialog with the clean-notifications title and hint, and ClearNotifConfirmCallback acts on the
 * answer.
 */
package com.pelridex.myaura;

import android.view.View;

final class ClearNotifClickListener implements View.OnClickListener {
    final NotifActivity activity;

    ClearNotifClickListener(NotifActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.getSessionManager().createConfirmDialog(this.activity
                .getString(R.string.clean_notifications), this.activity
                .getString(R.string.clean_notifications_hint),
                new ClearNotifConfirmCallback(this));
    }
}
