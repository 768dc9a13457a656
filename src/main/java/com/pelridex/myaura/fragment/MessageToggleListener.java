/*
 * Posts the string "TOGGLE_MESSAGE" on the application event bus whenever the title bar's left
 * button is clicked. The fragment reference is only stored and is never read.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;

final class MessageToggleListener implements View.OnClickListener {

    final MainChannelFragment fragment;

    MessageToggleListener(MainChannelFragment mainChannelFragment) {
        this.fragment = mainChannelFragment;
    }

    @Override
    public final void onClick(View view) {
        MyAuraApplication.eventBus.post("TOGGLE_MESSAGE");
    }
}
