/*
 * Sends the match request off the main thread. It reads the user id from the profile, turns the
 * fragment's two flags into a gender code, calls AuraApi.findYuanfen with the last known location,
 * and caches the code so that onCreateView can restore the toggles.
 */
package com.pelridex.myaura.fragment;

import android.os.AsyncTask;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.api.AuraApi;

final class SaveGenderTask extends AsyncTask<Object, Object, Object> {

    private final YuanfenListFragment fragment;

    SaveGenderTask(YuanfenListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        String customerId = fragment.notificationHelper.getProfileString("Aura_User_ID");

        String gender = "all";
        // wantsMale false yields "m" and wantsFemale false yields "f"; when both are true the code
        // stays "all", and if both were false the second check would win.
        if (!fragment.wantsMale) {
            gender = "m";
        }
        if (!fragment.wantsFemale) {
            gender = "f";
        }
        AuraApi.findYuanfen(customerId,
                MyAuraApplication.lastLocation, gender);

        //Also save it locally for the future use
        fragment.notificationHelper.saveCacheString(YuanfenListFragment.PREF_REQUEST_YUANFEN_GENDER, gender);


        return null;
    }

}
