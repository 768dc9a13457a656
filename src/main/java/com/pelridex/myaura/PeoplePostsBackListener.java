/*
 * Back-button click handler that finishes PeoplePostsActivity; the clicked view is not used.
 */
package com.pelridex.myaura;

import android.view.View;

final class PeoplePostsBackListener implements View.OnClickListener {
    final PeoplePostsActivity activity;

    PeoplePostsBackListener(PeoplePostsActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
