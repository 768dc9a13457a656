package com.pelridex.myaura;

import android.view.View;

final class SubmitClickListener
implements View.OnClickListener {
    final CompleteUserInfoActivity activity;

    SubmitClickListener(CompleteUserInfoActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View view) {
        this.activity.stop(null);
        // Uploads the recording only when an audio file exists and the save tag is true. A missing
        // or false tag just closes the dialog.
        if (this.activity.audioFile != null && this.activity.saveButton.getTag() != null && ((Boolean)this.activity.saveButton.getTag()).booleanValue()) {
            this.activity.startRequestTask();
            return;
        }
        this.activity.audioDialog.dismiss();
    }
}
