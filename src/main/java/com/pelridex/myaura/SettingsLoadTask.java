/*
 * Fetches the user's preferences from url in the background. On success it stores them in
 * MyAuraApplication.settings, may override the Google host, and, outside debug mode, schedules an
 * update check one second later.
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
import com.umeng.common.a_2;

import org.json.JSONObject;

final class SettingsLoadTask extends BaseAsyncTask {

    final MainActivity activity;
	private final String url;

	SettingsLoadTask(MainActivity mainActivity, String url) {
        activity=mainActivity;
        this.url = url;
    }

	@Override
	protected final Object doInBackground(Object... params) {
		return AuraApi.getPreference(MyAuraApplication.userId, url);
	}

	@Override
	protected final void onPostExecute(Object result) {
		JsonResponse response = (JsonResponse)result;
		// The superclass gets the response before the success check, whatever the outcome.
		super.onPostExecute(response);
		if(response.isSuccess()){
			try {
				Setting setting = JsonMapper.fromJson(Setting.class, ((JSONObject)response.getData()).optJSONObject("preference"));
				MyAuraApplication.settings = setting;
				// A conversion failure here lands in the catch after settings are already stored,
				// which skips both the host override and the update check.
				Version version = JsonMapper.fromJson(Version.class, ((JSONObject)response.getData()).optJSONObject("version"));
				// The host is replaced only by a non-empty googleIp value; a missing or empty one
				// keeps the current SnsSettings.googleHost.
				if(!TextUtils.isEmpty(((JSONObject)response.getData()).optString("googleIp"))){
					a_2.d("debug", ((JSONObject)response.getData()).optString("googleIp"));
					SnsSettings.googleHost = ((JSONObject)response.getData()).optString("googleIp");
				}
				// Check new versions
				if (!ServerConfig.isDebugMode()) {
					activity.handler.postDelayed(new VersionCheckTask2(this, version), 1000L);
				}
			} catch (DataConvertException e) {
				e.printStackTrace();
			} 
		}
	}

}
