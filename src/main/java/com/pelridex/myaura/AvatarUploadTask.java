/*
 * Uploads the activity's recorded audio file on a background thread and stores the URL the server
 * returns as the profile's voice URL. onPreExecute shows the loading dialog. doInBackground reads
 * the file and uploads its bytes. onPostExecute hides the loading dialog, then either saves the
 * URL and closes the audio dialog or shows a failure toast.
 */
package com.pelridex.myaura;

import android.util.Log;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.util.ImageUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AvatarUploadTask
extends BaseAsyncTask {
    String avatarUrl;
    final CompleteUserInfoActivity activity;

    AvatarUploadTask(CompleteUserInfoActivity context) {
        this.activity = context;
    }

    /**
     * Returns null when there is no file or the file does not exist, and onPostExecute treats that
     * as a failed upload.
     */
    private JSONObject readJsonFile() {
        JSONObject json = null;
        if (this.activity.audioFile != null && this.activity.audioFile.exists()) {
            byte[] buffer = ImageUtils.readFileBytes(this.activity.audioFile);
            json = AuraApi.uploadVoice(buffer);
        } else {
            Log.i((String)"aaa", (String)"file not exist");
        }
        return json;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.readJsonFile();
    }

    @Override
    protected final void onPostExecute(Object result) {
        JSONObject object = (JSONObject)result;
        super.onPostExecute(object);
        this.activity.loadingDialog.dismiss();
        if (object != null) {
            try {
                // get throws JSONException when "url" is absent; that path only prints the trace
                // and returns, so no toast is shown and the audio dialog stays open.
                this.avatarUrl = (String)object.get("url");
                this.activity.user.getProfile().setVoiceURL(this.avatarUrl);
                this.activity.showToast(2131558912);
                this.activity.audioDialog.dismiss();
                return;
            }
            catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        this.activity.showToast(2131558911);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.loadingDialog.show();
    }
}
