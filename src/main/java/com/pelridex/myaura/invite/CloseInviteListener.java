/*
 * Click handler that closes the manual invite screen by calling finish on the activity it was
 * given.
 */
package com.pelridex.myaura.invite;

import android.view.View;

final class CloseInviteListener implements android.view.View.OnClickListener {

    CloseInviteListener(ManualInviteActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }

    final ManualInviteActivity activity;
}
