/*
 * Back-button click handler that finishes PeopleYuanfenActivity; the clicked view is not used.
 */
package com.pelridex.myaura;

import android.view.View;

final class PeopleYuanfenBackListener implements View.OnClickListener {
    final PeopleYuanfenActivity activity;

    PeopleYuanfenBackListener(PeopleYuanfenActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
