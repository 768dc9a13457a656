/*
 * Dialog button handler that dismisses the dialog and then reports false to the ShareData's
 * ResultCallback, so that callback must be non-null before the click.
 */
package com.pelridex.myaura.util;

import android.content.DialogInterface;

final class ConfirmFalseListener implements DialogInterface.OnClickListener {

    final AppHelper appHelper;
    private final ShareData shareData;

    ConfirmFalseListener(AppHelper appHelper, ShareData data) {
        this.appHelper = appHelper;

        this.shareData = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.shareData.callback.onResult(false);
    }
}
