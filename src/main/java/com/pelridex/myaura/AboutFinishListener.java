/*
 * Closes the About screen when the view it is attached to is clicked, by finishing the activity it
 * was built with.
 */
package com.pelridex.myaura;

import android.view.View;

final class AboutFinishListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutFinishListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
