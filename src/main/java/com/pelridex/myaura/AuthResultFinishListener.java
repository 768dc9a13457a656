/*
 * Finishes the auth result activity it was built with whenever the attached view is clicked,
 * closing that screen.
 */
package com.pelridex.myaura;

import android.view.View;

final class AuthResultFinishListener implements View.OnClickListener {
    final AuthResultActivity activity;

    AuthResultFinishListener(AuthResultActivity authResultActivity) {
        this.activity = authResultActivity;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
