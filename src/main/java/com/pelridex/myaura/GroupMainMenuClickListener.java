/*
 * Click handler that looks up the group_main_menu view by id, not the clicked view, and passes it
 * to GroupMainActivity.showMoreMenu.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupMainMenuClickListener implements View.OnClickListener {
    final GroupMainActivity activity;

    GroupMainMenuClickListener(GroupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final View view = activity.findViewById(R.id.group_main_menu);
        activity.showMoreMenu(view);
    }
}
