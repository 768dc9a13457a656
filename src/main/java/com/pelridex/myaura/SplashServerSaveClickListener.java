/*
 * Applies the main and push server URLs typed into the splash settings dialog and stores them
 * under server_url and push_server_url. It then hides the dialog and resumes startup through
 * checkLocationAndProceed.
 */
package com.pelridex.myaura;

import android.view.View;
import android.widget.EditText;

import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.util.AppHelper;

final class SplashServerSaveClickListener implements View.OnClickListener{
	final SplashScreenActivity activity;
	private final EditText serverUrlInput;
	private final EditText pushUrlInput;
	private final AppHelper preferences;

	SplashServerSaveClickListener(SplashScreenActivity activity, EditText serverUrlInput, EditText pushUrlInput, AppHelper preferences){
		this.activity = activity;
		this.serverUrlInput = serverUrlInput;
		this.pushUrlInput = pushUrlInput;
		this.preferences = preferences;
	}

	@Override
	public final void onClick(View v) {
		// The input is used exactly as typed, with no trimming or checking in this method.
		String baseUrl = this.serverUrlInput.getText().toString();
		String pushUrl = this.pushUrlInput.getText().toString();

		ServerConfig.setServerUrl(baseUrl);
		ServerConfig.setPushServerUrl(pushUrl);

		// Unlike the preset buttons, which read their values back from ServerConfig, this stores
		// the raw inputs.
		preferences.saveProfileString("server_url", baseUrl);
		preferences.saveProfileString("push_server_url", pushUrl);

		activity.settingsDialog.hide();
		activity.checkLocationAndProceed();
	}

}
