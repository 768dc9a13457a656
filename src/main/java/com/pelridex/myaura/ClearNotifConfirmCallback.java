package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;

final class ClearNotifConfirmCallback implements ResultCallback {
    final ClearNotifClickListener parent;

    ClearNotifConfirmCallback(ClearNotifClickListener parent) {
        this.parent = parent;
    }

    /**
     * Deletes every stored notification, then reloads the list. A declined dialog
     * does nothing.
     */
    public final void onResult(boolean isOk) {
        if (isOk) {
            this.parent.activity.database.deleteAllNotifications();
            NotifActivity.reloadNotifications(this.parent.activity);
        }
    }
}
