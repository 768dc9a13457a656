package com.pelridex.myaura;

import android.content.DialogInterface;

final class ChatDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    ChatDeleteConfirmListener(ChatActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pending image is dropped first, and then the dialog is closed.
        this.activity.clearPendingImage();
        dialog.dismiss();
    }
}
