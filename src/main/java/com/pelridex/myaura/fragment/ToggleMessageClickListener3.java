/*
 * Title-bar chat button handler. It posts the plain string "TOGGLE_MESSAGE" on the application
 * event bus and leaves the reaction to whichever subscriber handles it.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

import com.pelridex.myaura.MyAuraApplication;

final class ToggleMessageClickListener3 implements View.OnClickListener {

    private final YuanfenListFragment fragment;

    ToggleMessageClickListener3(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyAuraApplication.eventBus.post("TOGGLE_MESSAGE");

    }
}
