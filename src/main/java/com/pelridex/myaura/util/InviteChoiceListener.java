/*
 * Handles a choice from a dialog list by index. Index 0 opens InviteSinaActivity, 1 opens
 * FriendsActivity with "type" 5, and 2 only closes the dialog. Both activities receive the stored
 * source string as the "source" extra.
 */
package com.pelridex.myaura.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.pelridex.myaura.FriendsActivity;
import com.pelridex.myaura.invite.InviteSinaActivity;

final class InviteChoiceListener implements DialogInterface.OnClickListener {

    final AppHelper appHelper;
    private final String source;

    InviteChoiceListener(AppHelper appHelper, String source) {
        this.appHelper = appHelper;

        this.source = source;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Indexes follow the order of the dialog's items; any other value, such as a negative
        // button code, leaves the dialog open.
        if (which == 0) {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("source", this.source);
            intent.setClass(this.appHelper.context, InviteSinaActivity.class);
            this.appHelper.context.startActivity(intent);
        } else if (which == 1) {
            dialog.dismiss();
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setClass(this.appHelper.context, FriendsActivity.class);
            intent.putExtra("type", 5);
            intent.putExtra("source", this.source);
            this.appHelper.context.startActivity(intent);
        } else if (which == 2) {
            dialog.dismiss();
        }
    }
}
