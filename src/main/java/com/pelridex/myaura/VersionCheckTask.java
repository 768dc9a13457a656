/*
 * Asks the server for the current version behind a LoadingOverlay and compares it with the given
 * version, ignoring case. A match shows a toast with the version appended. A mismatch hands the
 * server's Version to the session manager's update check, and an unsuccessful response goes to its
 * error handler.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;
import android.util.Log;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Version;
import com.pelridex.myaura.util.JsonMapper;

import org.json.JSONObject;

final class VersionCheckTask
extends AsyncTask {
    final AboutActivity activity;
    private final String version;
    LoadingOverlay dialog;

    VersionCheckTask(AboutActivity context, String version) {
        this.activity = context;
        this.version = version;
        this.dialog = new LoadingOverlay(context);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return AuraApi.checkVersion(this.version);
    }

    @Override
    protected final void onCancelled() {
        this.dialog.hideSpinner();
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse json = (JsonResponse)result;
        super.onPostExecute(json);
        this.dialog.hideSpinner();
        if (json.isSuccess()) {
            try {
                Version aura = JsonMapper.fromJson(Version.class, (JSONObject)json.getData());
                // For example, "1.2.0" against "1.2.0" matches and shows the toast ending "
                // (1.2.0)", while "1.3.0" goes to checkForUpdate.
                if (this.version.equalsIgnoreCase(aura.getVersion())) {
                    this.activity.showToast(String.valueOf(this.activity.getString(2131558759)) + " (" + aura.getVersion() + ")");
                    return;
                }
                this.activity.getSessionManager().checkForUpdate(aura, this.activity, true, false);
                return;
            }
            catch (Exception e) {
                e.printStackTrace();
                Log.i("aaa", e.getMessage());
                return;
            }
        }
        this.activity.getSessionManager().handleResponseError(json);
    }

    @Override
    protected final void onPreExecute() {
        this.dialog.show();
    }
}
