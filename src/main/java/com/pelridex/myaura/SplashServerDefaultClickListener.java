/*
 * Switches ServerConfig to its IP host set and stores the resulting main and push URLs under
 * server_url and push_server_url. It then hides the settings dialog and resumes startup through
 * checkLocationAndProceed.
 */
package com.pelridex.myaura;

import android.view.View;

import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.util.AppHelper;

final class SplashServerDefaultClickListener implements View.OnClickListener{
	final SplashScreenActivity activity;
	private final AppHelper preferences;
	
	SplashServerDefaultClickListener(SplashScreenActivity activity, AppHelper preferences){
		this.activity = activity;
		this.preferences = preferences;
	}

	@Override
	public final void onClick(View v) {
		ServerConfig.useIpHosts();
		// The URLs are read back from ServerConfig after useIpHosts, so the stored values match
		// what that call selected.
		preferences.saveProfileString("server_url", ServerConfig.getServerUrl());
		preferences.saveProfileString("push_server_url", ServerConfig.getPushServerUrl());
		activity.settingsDialog.hide();
		activity.checkLocationAndProceed();
	}

}
