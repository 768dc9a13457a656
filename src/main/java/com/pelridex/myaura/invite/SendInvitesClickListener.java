/*
 * Click handler that starts a SendInvitesTask when at least one email is selected, registers it
 * with the activity's task tracker and logs an analytics event; with nothing selected it only
 * shows a short toast.
 */
package com.pelridex.myaura.invite;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.AnalyticsHelper;

final class SendInvitesClickListener implements android.view.View.OnClickListener {

    final MobileConnectActivity activity;

    SendInvitesClickListener(MobileConnectActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if(activity.selectedEmails.size() > 0) {
            AsyncTask<Void, Void, JsonResponse> task = (new SendInvitesTask(this)).execute(new Void[0]);
            activity.taskTracker.addTask(task);
            AnalyticsHelper.trackEventLabel(activity, "inviteButton", "EMAILTYPE");
        } else {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity.getApplicationContext(), activity.getString(0x7f0d0139), 0).show();
        }
    }
}
