/*
 * Closes the chat user list screen by finishing its activity when the attached view is clicked.
 */
package com.pelridex.myaura;

import android.view.View;

final class CloseClickListener
implements View.OnClickListener {
    final ChatUserListActivity activity;

    CloseClickListener(ChatUserListActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
