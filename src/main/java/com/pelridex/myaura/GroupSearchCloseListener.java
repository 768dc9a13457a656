/*
 * Click handler that finishes the group search activity, leaving the screen without setting a
 * result.
 */
package com.pelridex.myaura;

import android.view.View;

final class GroupSearchCloseListener implements android.view.View.OnClickListener{

    final GroupSearchActivity activity;
    GroupSearchCloseListener(GroupSearchActivity groupSearchActivity) {
        activity=groupSearchActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
