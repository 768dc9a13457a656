/*
 * Saves the completed profile. In the background it first uploads avatarBytes when present and
 * copies the returned avatar into the user's profile, then sends the core profile with the token.
 * On success it stores the id, name and avatar through the activity's helper, opens MainActivity
 * with the same intent action and finishes. Otherwise it shows an error toast.
 */
package com.pelridex.myaura;

import android.content.Intent;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.JsonResponse;

import org.json.JSONObject;

final class SaveUserInfoTask
extends BaseAsyncTask {
    final CompleteUserInfoActivity activity;
    private final AuraUser user;
    private final String token;

    SaveUserInfoTask(CompleteUserInfoActivity context, AuraUser auraUser, String token) {
        this.activity = context;
        this.user = auraUser;
        this.token = token;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        if (this.activity.avatarBytes != null) {
            JsonResponse uploadResp = AuraApi.uploadAvatar(this.activity.avatarBytes);
            // A failed avatar upload is returned as it is, so the profile update never runs and
            // onPostExecute shows the error toast.
            if (!uploadResp.isSuccess()) {
                return uploadResp;
            }
            JSONObject data = (JSONObject)uploadResp.getData();
            // optString does not throw when "avatar" is absent.
            String avatar = data.optString("avatar");
            this.user.getProfile().setAvatar(avatar);
        }
        JsonResponse json = AuraApi.updateCoreProfile(this.user, this.token);
        return json;
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse json = (JsonResponse)result;
        super.onPostExecute(json);
        this.activity.cacheManager.hideSpinner();
        if (json != null && json.isSuccess()) {
            this.activity.helper.saveProfileString("Aura_User_ID", this.user.getId());
            // Name and avatar are written only when non-null, so any previously stored value is
            // kept otherwise.
            if (this.user.getProfile().getName() != null) {
                this.activity.helper.saveProfileString("Aura_User_NAME", this.user.getProfile().getName());
            }
            if (this.user.getProfile().getAvatar() != null) {
                this.activity.helper.saveProfileString("Aura_User_AVATAR", this.user.getProfile().getAvatar());
            }
            Intent intent = new Intent(this.activity, MainActivity.class);
            // Passes this screen's launch action on to MainActivity.
            intent.setAction(this.activity.getIntent().getAction());
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        }
        this.activity.showToast(2131558903);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.cacheManager.show();
    }
}
