/*
 * Click handler bound to one Group and its CheckBox; each click passes that group and the box's
 * checked state, read at click time, to GroupEditActivity.shareGroup.
 */
package com.pelridex.myaura;

import android.view.View;
import android.widget.CheckBox;

import com.pelridex.myaura.bean.Group;

final class GroupEditMemberCheckListener implements View.OnClickListener {
    final GroupEditActivity activity;
    private final Group group;
    private final CheckBox checkBox;
    GroupEditMemberCheckListener(GroupEditActivity activity, Group group, CheckBox checkBox) {
        this.activity = activity;
        this.group = group;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
    	activity.shareGroup(this.group, checkBox.isChecked());
    }
}
