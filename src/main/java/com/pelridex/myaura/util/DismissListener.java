/*
 * Click handler that just dismisses its dialog, ignoring which button fired.
 */
package com.pelridex.myaura.util;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {

    final AppHelper appHelper;

    DismissListener(AppHelper appHelper) {
        this.appHelper = appHelper;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
