/*
 * Registers the device with the server and routes the user out of the newbie guide, with a loading
 * indicator covering the request. A completed account is saved to profile preferences and opens
 * the main activity; an incomplete one opens the profile-completion screen. Any failure, null
 * response or exception shows the login-failed toast.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.JsonResponse;

final class LoginTask extends BaseAsyncTask {
    final NewbieGuideActivity activity;

    LoginTask(NewbieGuideActivity activity) {
        this.activity = activity;
    }

    /**
     * Registers this device. The id is the telephony device id, or the Android id when that
     * is null.
     */
    protected final Object doInBackground(Object...params) {
        String deviceModel = Build.MODEL;
        String deviceUUID = ((TelephonyManager) 
                activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (deviceUUID == null) {
            deviceUUID = NewbieGuideActivity.getAndroidId(activity);
        }
        // Besides the model and id, the request carries the fixed platform string, the OS release
        // and the app's version string resource.
        return AuraApi.initDevice(deviceModel, deviceUUID, "Android", 
                Build.VERSION.RELEASE, activity.getString(R.string.version));
    }

    protected final void onPostExecute(Object result) {
        JsonResponse response = (JsonResponse) result;
        // Hidden first, so the indicator goes away on every outcome.
        activity.loader.hideLoading();
        if (response != null && response.isSuccess()) {
            try {
                AuraUser user = AuraApi.parseInviteResponse(response).getUser();
                if (user.isCompleted()) {
                    // In this branch the foreign id is always saved; name and avatar are saved
                    // only when non-null, so a missing one is not written.
                    activity.preferences.saveProfileString(
                            "Aura_User_ID", user.getForeignId());
                    if (user.getProfile().getName() != null) {
                        activity.preferences.saveProfileString("Aura_User_NAME",
                                user.getProfile().getName());
                    }
                    if (user.getProfile().getAvatar() != null) {
                        activity.preferences.saveProfileString("Aura_User_AVATAR",
                                user.getProfile().getAvatar());
                    }
                    activity.openMainActivity();
                } else {
                    activity.openCompleteUserInfo(user);
                }
                // Returning here skips the failure toast; an exception in the block is swallowed
                // and falls through to it.
                return;
            } catch (Exception e) {
            }
        }
        activity.preferences.showToast(activity.getString(R.string.login_failed));
    }

    protected final void onPreExecute() {
        activity.loader.showLoading();
    }
}
