/*
 * Saves the global notification settings to the server off the UI thread. The settings screen's
 * loader is shown before the call and hidden when the call ends or is cancelled. On success the
 * same settings are copied into the local profile as strings and the screen closes. On failure the
 * response goes back to the activity through saveResponse.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.bean.JsonResponse;

final class SettingSaveTask extends AsyncTask{
	
	final SettingActivity activity;
	
	SettingSaveTask(SettingActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return AuraApi.setPreference(activity.userId, MyAuraApplication.settings);
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		activity.loader.hide();
	}

	@Override
	protected final void onPostExecute(Object object) {
		JsonResponse result = (JsonResponse)object;
		super.onPostExecute(result);
		activity.loader.hide();
		if(result.isSuccess()){
			activity.showToast(R.string.setting_saved);
			// Each value is stored by string concatenation, so booleans become "true" or "false"
			// and numbers become their decimal text.
			activity.getSessionManager().saveProfileString("open_notification", MyAuraApplication.settings.isOpenNotification()+"");
			activity.getSessionManager().saveProfileString("open_voice_notification", MyAuraApplication.settings.isOpenVoiceNotification()+"");
			activity.getSessionManager().saveProfileString("open_vibrate_notification", MyAuraApplication.settings.isOpenVirateNotification()+"");
			activity.getSessionManager().saveProfileString("no_disturb_start", MyAuraApplication.settings.getNoDisturbStartTime()+"");
			activity.getSessionManager().saveProfileString("no_disturb_continue", MyAuraApplication.settings.getNoDisturbContinueHours()+"");
			activity.finish();
		}else{
			activity.saveResponse(result);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.loader.show();
	}

}
