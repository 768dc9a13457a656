/*
 * Loads the email list off the main thread with a loading overlay shown meanwhile, then installs a
 * new EmailAdapter on the activity's list and shows the empty view only when no emails came back.
 */
package com.pelridex.myaura.invite;

import android.os.AsyncTask;

import com.pelridex.myaura.base.LoadingOverlay;

import java.util.ArrayList;

final class EmailLoadTask extends AsyncTask {

    private EmailLoadTask(MobileConnectActivity activity) {
        super();
        this.activity = activity;
        this.progress = new LoadingOverlay(activity);
    }

    EmailLoadTask(MobileConnectActivity activity, byte unused) {
        this(activity);
    }

    protected final Object doInBackground(Object aobj[]) {
        return MobileConnectActivity.loadEmails(activity);
    }

    protected final void onPostExecute(Object obj) {
        ArrayList emails = (ArrayList)obj;
        super.onPostExecute(emails);
        progress.hideSpinner();
        activity.adapter = new EmailAdapter(activity, emails);
        activity.listView.setAdapter(activity.adapter);
        // Visibility values 0 and 8 are View.VISIBLE and View.GONE, so the empty view appears only
        // for an empty list.
        activity.emptyView.setVisibility(emails.isEmpty() ? 0 : 8);
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        progress.show();
    }

    final MobileConnectActivity activity;
    LoadingOverlay progress;
}
