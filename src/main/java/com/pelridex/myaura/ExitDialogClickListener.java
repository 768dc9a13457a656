/*
 * Dialog button handler that closes the main activity and stops its services; the dialog and
 * button index are ignored.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final MyAuraActivity activity;

    ExitDialogClickListener(MyAuraActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the activity first, then stops its services.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
        MyAuraActivity.stopServices(activity);
    }
}
