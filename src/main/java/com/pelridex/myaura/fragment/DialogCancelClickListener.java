/*
 * Dismisses the join-application dialog when its cancel button is pressed, so no join request is
 * sent.
 */
package com.pelridex.myaura.fragment;

import android.content.DialogInterface;

final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    final GroupTopicFragment fragment;

    DialogCancelClickListener(GroupTopicFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
