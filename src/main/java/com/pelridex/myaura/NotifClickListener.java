/*
 * On click, unregisters the chat user list's listener first and then opens NotifActivity; the list
 * activity is not finished here.
 */
package com.pelridex.myaura;

import android.content.Intent;
import android.view.View;

final class NotifClickListener
implements View.OnClickListener {
    final ChatUserListActivity activity;

    NotifClickListener(ChatUserListActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        this.activity.unregisterListener();
        Intent intent = new Intent(this.activity, NotifActivity.class);
        this.activity.startActivity(intent);
    }
}
