package com.pelridex.myaura;

import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final MyAuraActivity activity;

    ExitDialogClickListener(MyAuraActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the activity first, then calls its access$2300 hook.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
        MyAuraActivity.access$2300(activity);
    }
}
