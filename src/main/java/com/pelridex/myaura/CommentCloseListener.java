/*
 * Closes the comment screen by finishing its activity when the attached view is clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class CommentCloseListener
implements View.OnClickListener {
    final CommentActivity activity;

    CommentCloseListener(CommentActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
