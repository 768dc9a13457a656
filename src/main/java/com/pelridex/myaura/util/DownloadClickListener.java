/*
 * Dialog button handler that starts DownloadService through the AppHelper's context, passing the
 * Version object as the "version" extra. It then finishes the given activity only when finishAfter
 * is true.
 */
package com.pelridex.myaura.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.pelridex.myaura.bean.Version;
import com.pelridex.myaura.service.DownloadService;

final class DownloadClickListener implements DialogInterface.OnClickListener {

    final AppHelper appHelper;
    private final boolean finishAfter;
    private final Activity activity;
    private final Version version;

    DownloadClickListener(AppHelper appHelper, Version version,
            boolean finishAfter, Activity activity) {
        this.appHelper = appHelper;

        this.version = version;
        this.finishAfter = finishAfter;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final Intent intent = new Intent(this.appHelper.context,
                DownloadService.class);
        // putExtra accepts a Version object only if Version is Serializable or Parcelable.
        intent.putExtra("version", this.version);

        this.appHelper.context.startService(intent);
        // startService has already been called when the activity finishes.
        if (this.finishAfter) {
            this.activity.finish();
        }
    }
}
