/*
 * Opens PeopleDetailActivity on click and passes the comment screen's people field as the "people"
 * extra, read at click time rather than at construction.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

final class PeopleClickListener
implements View.OnClickListener {
    final CommentActivity activity;

    PeopleClickListener(CommentActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, PeopleDetailActivity.class);
        intent.putExtra("people", this.activity.people);
        this.activity.startActivity(intent);
    }
}
