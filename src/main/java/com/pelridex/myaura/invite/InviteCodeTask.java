/*
 * Fetches an invitation code for the activity's session token in the background and, on success,
 * writes it into the invite text by replacing each "XXX" in the field's current text. The loading
 * overlay shows from onPreExecute until the task finishes or is cancelled.
 */
package com.pelridex.myaura.invite;

import android.os.AsyncTask;
import android.view.View;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.InviteCode;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.JsonMapper;

import org.json.JSONObject;

final class InviteCodeTask extends AsyncTask {

    InviteCodeTask(ManualInviteActivity activity) {
        this.activity = activity;
        this.progress = new LoadingOverlay(activity);
    }

    protected final Object doInBackground(Object aobj[]) {
        return AuraApi.getInvitationCode(activity.sessionToken);
    }

    protected final void onCancelled() {
        progress.hideSpinner();
    }

    protected final void onPostExecute(Object obj) {
        JsonResponse errorResponse = (JsonResponse)obj;
        super.onPostExecute(errorResponse);
        progress.hideSpinner();
        // An unsuccessful response leaves the text untouched and shows no message; only the
        // spinner is hidden.
        if(errorResponse.isSuccess())
            try {
                InviteCode code = (InviteCode)JsonMapper.fromJson(InviteCode.class, (JSONObject)errorResponse.getData());
                activity.inviteMessage = activity.inviteEditText.getText().toString();
                // For example, "Join me, code XXX" with code "AB12" becomes "Join me, code AB12";
                // every occurrence is replaced, then the result is written back to the field.
                activity.inviteMessage = activity.inviteMessage.replaceAll("XXX", code.getCode());
                activity.inviteEditText.setText(activity.inviteMessage);
                // This view is revealed only after a code has been inserted into the text.
                activity.findViewById(0x7f0801cc).setVisibility(View.VISIBLE);
            } catch(DataConvertException dataconvertexception) {
                dataconvertexception.printStackTrace();
            }
    }

    protected final void onPreExecute() {
        progress.show();
    }

    final ManualInviteActivity activity;
    LoadingOverlay progress;
}
