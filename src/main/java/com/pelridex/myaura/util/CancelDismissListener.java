/*
 * Dialog button handler that closes the dialog and does nothing else, whichever button was
 * pressed.
 */
package com.pelridex.myaura.util;

import android.content.DialogInterface;

final class CancelDismissListener implements DialogInterface.OnClickListener {

    final AppHelper appHelper;

    CancelDismissListener(AppHelper appHelper) {
        this.appHelper = appHelper;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
