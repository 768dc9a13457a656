/*
 * Sends invitations for all selected emails in one request behind a loading overlay, then closes
 * the activity whether the request succeeded or failed.
 */
package com.pelridex.myaura.invite;

import android.os.AsyncTask;
import android.widget.Toast;

import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Email;
import com.pelridex.myaura.bean.JsonResponse;

import java.util.Iterator;

final class SendInvitesTask extends AsyncTask {

    LoadingOverlay progress;

    SendInvitesTask(SendInvitesClickListener listener) {
        this.listener = listener;
        this.progress = new LoadingOverlay(listener.activity);
    }

    protected final Object doInBackground(Object aobj[]) {
        String text = "";
        Email email;
        // Builds "address:name" pairs joined by commas; each pair is prefixed with a comma, so two
        // emails give ",a@x:A,b@y:B" before trimming.
        for(Iterator iterator = listener.activity.selectedEmails.iterator(); iterator.hasNext(); text = (new StringBuilder()).append(text).append(",").append(email.getAddress()).append(":").append(email.getDisplayName()).toString()) {
            email = (Email)iterator.next();
        }

        // Dropping the first character removes that leading comma; an empty selection stays an
        // empty string.
        if(text.length() > 0)
            text = text.substring(1);
        return PeopleApi.inviteByMail(listener.activity.token, text, "");
    }

    protected final void onCancelled() {
        progress.hideSpinner();
    }

    protected final void onPostExecute(Object obj) {
        JsonResponse errorResponse = (JsonResponse)obj;
        progress.hideSpinner();
        // A null response counts as failure and goes to handleResponseError; success shows a toast
        // instead, and either way the activity finishes.
        if(errorResponse != null && errorResponse.isSuccess()) {
            Toast.makeText(listener.activity, listener.activity.getString(0x7f0d0128), 0).show();
            listener.activity.finish();
            return;
        } else {
            listener.activity.getAppHelper().handleResponseError(errorResponse);
            listener.activity.finish();
            return;
        }
    }

    protected final void onPreExecute() {
        progress.show();
    }

    final SendInvitesClickListener listener;
}
