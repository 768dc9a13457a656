/*
 * Sends a join request for the group. If the group's setting asks for an application text, it
 * first shows the text dialog; otherwise it sends an empty message.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class JoinButtonClickListener implements View.OnClickListener {
    final GroupTopicFragment fragment;

    JoinButtonClickListener(GroupTopicFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.group.getSetting().apply) {
            fragment.showPostDialog();
        } else {
            fragment.postTopic("");
        }
    }
}
