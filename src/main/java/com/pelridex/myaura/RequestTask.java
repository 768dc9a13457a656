/*
 * Starts a match request in the background. It reads the user ID from the profile, turns the two
 * gender flags into a filter and sends it with the last known location. Then it caches the filter
 * under request_yuanfen_gender.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;

/**
 * Sends the match request and stores the gender choice off the main thread.
 */
final class RequestTask extends AsyncTask<Object, Object, Object> {

    private final RequestYuanfenActivity activity;

    RequestTask(RequestYuanfenActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        String customerId = activity.getSessionManager().getProfileString("Aura_User_ID");
        // Read back by onCreate: "all", "m" or "f".
        String gender = "all";
        // With both flags set the filter stays "all"; clearing allowFemale narrows it to "m" and
        // clearing allowMale narrows it to "f".
        if (!activity.allowFemale) {
            gender = "m";
        }
        if (!activity.allowMale) {
            gender = "f";
        }
        AuraApi.findYuanfen(customerId, MyAuraApplication.lastLocation, gender);
        activity.getSessionManager().saveCacheString("request_yuanfen_gender", gender);
        // The result is always null, so onPostExecute has nothing to deliver.
        return null;
    }
}
