/*
 * Fetches the user's server preferences in the background and applies them on the UI thread. It
 * replaces MyAuraApplication.settings, may switch SnsSettings.googleHost and, outside debug mode,
 * schedules an update check with the returned version one second later. Failed responses are
 * ignored; a conversion error stops the remaining steps and is only printed.
 */
package com.pelridex.myaura;

import android.text.TextUtils;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.DataConvertException;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.bean.Setting;
import com.pelridex.myaura.bean.Version;
import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.config.SnsSettings;
import com.pelridex.myaura.util.JsonMapper;

import org.json.JSONObject;

final class LoadSettingTask extends BaseAsyncTask {
    final MyAuraActivity activity;
    private final String userKey;

    LoadSettingTask(MyAuraActivity activity, String userKey) {
        this.activity = activity;
        this.userKey = userKey;
    }
    
    @Override
    protected final Object doInBackground(Object...params) {
        // The global user id and the key given at construction pick whose preferences are fetched.
        return AuraApi.getPreference(MyAuraApplication.userId, userKey);
    }

    @Override
    protected final void onPostExecute(Object result) {
        JsonResponse response = (JsonResponse) result;
        super.onPostExecute(response);
        
        if (response.isSuccess()) {
            try {
                JSONObject jsonObject = (JSONObject) response.getData();
                MyAuraApplication.settings = JsonMapper.fromJson(
                        Setting.class, jsonObject.optJSONObject("preference"));
                Version version = JsonMapper.fromJson(Version.class,
                        jsonObject.optJSONObject("version"));
                // The host is replaced only when the response has a non-empty googleIp, so an
                // absent field keeps the current value.
                if (!TextUtils.isEmpty(jsonObject.optString("googleIp"))) {
                    com.umeng.common.a.d("debug", jsonObject.optString("googleIp"));
                    SnsSettings.googleHost = jsonObject.optString("googleIp");
                }
                
                // Check for version
                if (!ServerConfig.isDebugMode()) {
                    // Posted to the activity's uiHandler with a 1000 ms delay; UpdateCheckRunnable
                    // reaches the activity through this task.
                    activity.uiHandler.postDelayed(new UpdateCheckRunnable(this, version),
                            1000);
                }
            } catch (DataConvertException e) {
                e.printStackTrace();
            }
        }
    }
}
