/*
 * Runs the activity's input check when the attached view is clicked; validation and what follows
 * happen in checkInput.
 */
package com.pelridex.myaura;

import android.view.View;

final class NextClickListener
implements View.OnClickListener {
    final CompleteUserInfoActivity activity;

    NextClickListener(CompleteUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        this.activity.checkInput();
    }
}
