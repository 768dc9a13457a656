/*
 * Click handler for the dialog's back button. Every click dismisses the ChannelTreeDialog it was
 * built with.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class DismissListener implements View.OnClickListener {

    final ChannelTreeDialog dialog;

    DismissListener(ChannelTreeDialog channelTreeDialog) {
        this.dialog = channelTreeDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

}
