/*
 * Back-button click handler that finishes PeopleDetailActivity; the clicked view is not used.
 */
package com.pelridex.myaura;

import android.view.View;

final class PeopleDetailBackListener implements View.OnClickListener {
    final PeopleDetailActivity activity;

    PeopleDetailBackListener(PeopleDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
