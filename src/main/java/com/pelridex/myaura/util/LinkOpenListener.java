package com.pelridex.myaura.util;

import android.content.DialogInterface;

/**
 * Dialog button that hands the stored URL to progressDialog.openUrl when clicked.
 */
final class LinkOpenListener implements DialogInterface.OnClickListener {

    final AppHelper appHelper;
    private final String url;

    LinkOpenListener(AppHelper appHelper, String url) {
        this.appHelper = appHelper;

        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        this.appHelper.progressDialog.login(this.url);
    }
}
