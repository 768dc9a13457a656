/*
 * Dialog button handler that only finishes the main activity; which button was pressed does not
 * matter.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final MyAuraActivity activity;

    FinishDialogClickListener(MyAuraActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
