package com.pelridex.myaura.util;

import android.content.DialogInterface;

/**
 * Dialog button that starts the login of the stored social network when clicked.
 */
final class SnsLoginListener implements DialogInterface.OnClickListener {

    final AppHelper appHelper;
    private final String sns;

    SnsLoginListener(AppHelper appHelper, String sns) {
        this.appHelper = appHelper;

        this.sns = sns;
    }

    @Override
    public final void onClick(DialogInterface arg0, int arg1) {
        this.appHelper.snsAuthLauncher.login(this.sns);
    }
}
