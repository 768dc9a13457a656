/*
 * On click, calls the activity's stop and then dismisses the audio dialog; no upload happens on
 * this path.
 */
package com.pelridex.myaura;

import android.view.View;

final class DismissClickListener
implements View.OnClickListener {
    final CompleteUserInfoActivity activity;

    DismissClickListener(CompleteUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        this.activity.stop(null);
        this.activity.audioDialog.dismiss();
    }
}
