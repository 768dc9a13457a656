/*
 * Opens the post screen for the group; a successful result reloads the topic list from the start.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class PostButtonClickListener implements View.OnClickListener {
    final GroupTopicFragment fragment;

    PostButtonClickListener(GroupTopicFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        fragment.openPostActivity();
    }
}
