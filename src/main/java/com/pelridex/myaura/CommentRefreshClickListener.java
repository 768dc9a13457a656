/*
 * Forwards every tap to BrowseComment.onRefresh. It keeps no state of its own and does not inspect
 * the clicked view.
 */
package com.pelridex.myaura;

import android.view.View;

final class CommentRefreshClickListener
implements View.OnClickListener {
    final BrowseComment activity;

    CommentRefreshClickListener(BrowseComment context) {
        this.activity = context;
    }

    /**
     * Reloads the comment list on click.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onRefresh();
    }
}
