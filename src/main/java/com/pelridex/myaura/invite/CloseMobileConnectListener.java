/*
 * Click handler that closes the mobile connect screen by calling finish on the activity passed to
 * its constructor.
 */
package com.pelridex.myaura.invite;

import android.view.View;

final class CloseMobileConnectListener implements android.view.View.OnClickListener {

    final MobileConnectActivity activity;

    CloseMobileConnectListener(MobileConnectActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
