/*
 * Handles GroupMainActivity's more-menu choices by item index.
 */
package com.pelridex.myaura;

import android.content.Intent;

import com.pelridex.myaura.view.MenuItemSelectListener;
import com.pelridex.myaura.view.TabItem;

final class GroupMainMenuItemListener implements MenuItemSelectListener {
    final GroupMainActivity activity;

    GroupMainMenuItemListener(GroupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(final TabItem item) {
        // activity.group must already be loaded, since both cases read it.
        switch (item.getIndex()) {
            // 提醒
            case 0:{
                // Index 0 flips the push setting by passing the opposite of isPush.
                activity.setPushOption(!activity.group.isPush());
                break;
            }
            // 举报
            case 1: {
                // Index 1 opens ReportActivity with type group and the group's id as extras; other
                // indexes do nothing.
                final Intent intent = new Intent(activity, ReportActivity.class);
                intent.putExtra("type", "group");
                intent.putExtra("id", activity.group.getId());
                activity.startActivity(intent);
                break;
            }
        }
    }
}
