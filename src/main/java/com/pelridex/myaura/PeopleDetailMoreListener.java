/*
 * Opens the people-detail menu anchored to the view found by id more, whichever view was clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class PeopleDetailMoreListener implements View.OnClickListener {
    final PeopleDetailActivity activity;

    PeopleDetailMoreListener(PeopleDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.showMenu(this.activity.findViewById(R.id.more));
    }
}
