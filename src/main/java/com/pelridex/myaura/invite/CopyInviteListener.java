/*
 * Copies the invite field's current text to the system clipboard when clicked, then shows a toast
 * confirming the copy.
 */
package com.pelridex.myaura.invite;

import android.content.ClipData;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

final class CopyInviteListener implements android.view.View.OnClickListener {

    CopyInviteListener(ManualInviteActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Below API level 11 only the legacy text clipboard exists, so that branch uses setText;
        // newer levels build a ClipData and use the platform ClipboardManager.
        if(Build.VERSION.SDK_INT < 11) {
            ClipboardManager clipboard = (ClipboardManager)activity.getSystemService("clipboard");
            clipboard.setText(activity.inviteEditText.getText());
            Toast.makeText(activity, activity.getString(0x7f0d01b1), 1000).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)activity.getSystemService("clipboard");
            // The label only describes the clip; the copied value is the field's text at the
            // moment of the click.
            ClipData clip = ClipData.newPlainText("text label", activity.inviteEditText.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, activity.getString(0x7f0d01b1), 1000).show();
        }
    }

    final ManualInviteActivity activity;
}
