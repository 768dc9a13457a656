/*
 * Dialog button handler that only closes its dialog, whichever button was pressed, and does
 * nothing else.
 */
package com.pelridex.myaura;

import android.content.DialogInterface;

final class ChatDialogDismissListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    ChatDialogDismissListener(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
