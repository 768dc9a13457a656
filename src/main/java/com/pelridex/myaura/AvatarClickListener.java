/*
 * Starts a new PeopleDetailActivity from BrowseComment on every tap. It reads the activity's
 * people field at click time, not when the listener is built.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

final class AvatarClickListener
implements View.OnClickListener {
    final BrowseComment activity;

    AvatarClickListener(BrowseComment context) {
        this.activity = context;
    }

    /**
     * Opens the detail screen of the tweet's author, the "people" extra of BrowseComment.
     */
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, PeopleDetailActivity.class);
        intent.putExtra("people", this.activity.people);
        this.activity.startActivity(intent);
    }
}
