/*
 * Dialog button handler that finishes the given activity whichever button was pressed, without
 * calling dismiss on the dialog.
 */
package com.pelridex.myaura.util;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {

    final AppHelper appHelper;
    private final Activity activity;

    FinishActivityListener(AppHelper appHelper, Activity activity) {
        this.appHelper = appHelper;

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
