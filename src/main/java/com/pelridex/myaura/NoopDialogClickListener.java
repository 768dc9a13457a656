/*
 * Dialog button handler whose onClick does nothing; it keeps a MyAuraActivity reference that the
 * click never reads.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class NoopDialogClickListener implements DialogInterface.OnClickListener {
    final MyAuraActivity activity;

    NoopDialogClickListener(MyAuraActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
