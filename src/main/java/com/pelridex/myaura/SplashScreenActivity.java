/*
 * Entry screen that decides where the app goes at start-up. onCreate loads the stored user id,
 * then either runs the location check directly in product mode or first settles the server URLs
 * through a dialog whose buttons are wired to separate listener classes. checkLocationAndProceed
 * either moves on or shows a location-settings dialog. proceedToNext either stops at a WAP network
 * dialog or schedules, after one second, the main launch or the auto-login runnable, depending on
 * whether a user id is stored.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pelridex.myaura.base.ToastUtil;
import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ShareData;

public class SplashScreenActivity extends Activity {
	
	private LocationManager locationManager;
	AlertDialog settingsDialog;
	private AppHelper preferences;
	private String userId;
	
	/**
	 * Moves on when either the GPS or the network provider is enabled. With both off, a user with
	 * no stored id is blocked by a non-cancelable dialog offering location settings or retry. A
	 * known user moves on anyway and gets a toast about the default location and timezone. Only
	 * null counts as no id here, so an empty stored string takes the toast path.
	 */
	final void checkLocationAndProceed() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			proceedToNext(false);
		} else {
			if(userId == null
				&& !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				builder.setTitle(R.string.location_setting_title);
				builder.setMessage(R.string.location_setting_detail);
				builder.setPositiveButton(R.string.location_all, new OpenLocationSettingsListener(this));
				builder.setNegativeButton(R.string.retry, new SplashRetryDialogListener(this));
				builder.show();
			} else {
				proceedToNext(false);
				ToastUtil.showExtended(Toast.makeText(MyAuraApplication.appContext, R.string.default_location_timezone, Toast.LENGTH_SHORT));
			}
		}
	}
	
	/**
	 * The toSettings flag lets a caller skip the WAP network check. With false and a WAP network,
	 * a dialog is built and nothing is scheduled until its callback acts. Otherwise a non-empty
	 * Aura_User_ID leads to the main launch runnable and a null or empty one to the auto-login
	 * runnable, both delayed 1000 ms so the splash stays on screen.
	 */
	final void proceedToNext(boolean toSettings) {
		if(!toSettings && preferences.isWapNetwork())
		{
			ShareData shareData = new ShareData();
			shareData.title = getString(R.string.network_setting_title);
			shareData.content = getString(R.string.network_setting_detail);
			shareData.callback = new SplashApnSettingsCallback(this);
			shareData.showImage = true;
			shareData.imageUrl = getString(R.string.network_setting_image);
			shareData.url = getString(R.string.discard);
			preferences.buildDialog(shareData);
			return;
		}
		
		String tmp = preferences.getProfileString("Aura_User_ID");
		if (tmp != null && tmp.length() != 0) {
			new Handler().postDelayed(new SplashMainLaunchRunnable(this), 1000);//delay this activity for 1 seconds
		} else {
			new Handler().postDelayed(new SplashAutoLoginRunnable(this), 1000);
		}
	}
	
	final void startNewbieGuide() {
		Intent intent = new Intent(this, NewbieGuideActivity.class);
		intent.putExtra("isNewer", true);
		startActivity(intent);
		finish();
		overridePendingTransition(2130968589, 2130968590);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		proceedToNext(false);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		preferences = new AppHelper(this);
		userId = preferences.getProfileString("Aura_User_ID");
		
		if (ServerConfig.isProductMode()) {
			checkLocationAndProceed(); 
		} else {
			AppHelper helper = new AppHelper(this);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.dialog_server_config, null);
			EditText serverUrl = (EditText)dialogView.findViewById(R.id.serverUrl);
			EditText pushServerUrl = (EditText)dialogView.findViewById(R.id.pushServerUrl);
	        Button btnOK = (Button)dialogView.findViewById(R.id.ok);
	        Button btnDefault = (Button) dialogView.findViewById(R.id.default_server);
	        Button btnReset = (Button) dialogView.findViewById(R.id.reset);
			
	        String serverUrlStr = helper.getProfileString("server_url");	        
	        String pushServerUrlStr = helper.getProfileString("push_server_url");
	        
	        // Both URLs must be stored to skip the dialog. If either is missing, the LAN hosts are
	        // applied and pre-filled, and the location check waits for the dialog's buttons.
	        if(serverUrlStr == null || pushServerUrlStr == null) {
	        	ServerConfig.useLanHosts();
	        	serverUrl.setText(ServerConfig.getServerUrl());
	        	pushServerUrl.setText(ServerConfig.getPushServerUrl());
	        	
	        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        	builder.setTitle("Server Setting")
	        	       .setView(dialogView);
	        	settingsDialog = builder.create();
	        	settingsDialog.show();
	        } else {
	        	ServerConfig.setServerUrl(serverUrlStr);
	        	ServerConfig.setPushServerUrl(pushServerUrlStr);
	        	checkLocationAndProceed();
	        }
	        // The buttons are wired in both branches, but the dialog holding them is shown only
	        // when a URL was missing.
	        btnOK.setOnClickListener(new SplashServerSaveClickListener(this, serverUrl, pushServerUrl, helper));
	        btnReset.setOnClickListener(new SplashServerResetClickListener(this, helper));
	        btnDefault.setOnClickListener(new SplashServerDefaultClickListener(this, helper));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a showing dialog from outliving its activity window.
		if(settingsDialog != null)
			settingsDialog.dismiss();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A chat-notification intent arriving while the splash is up skips the start-up flow: the
		// action is forwarded to MainActivity and this screen closes.
		if("ACTION_CHAT_NOTIFICATION".equals(intent.getAction())) {
	
			Intent intent1 = new Intent(SplashScreenActivity.this, MainActivity.class);
			intent1.setAction(intent.getAction());
			startActivity(intent1);
			finish();
		}
	}
}
