/*
 * Shows the about screen: a title bar that closes the activity, a version label, and rows that
 * open the store page, a feedback post screen, the EULA web page or a version check. onCreate
 * looks up the views, fills in the version and sets this activity as the click listener for each
 * row, and onClick then acts on the tapped view's id. The check-update row is hidden in debug
 * mode, and it starts a VersionCheckTask only when no DownloadService is already running.
 */
package com.pelridex.myaura;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelridex.myaura.config.ServerConfig;
import com.pelridex.myaura.service.DownloadService;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	
	private TextView versionView;
	
	private String versionName;
	
	int postType = 5;
	
	/**
	 * Walks every running service and returns true on the first one whose class name equals
	 * DownloadService's, false if none match.
	 */
	private boolean isDownloadServiceRunning() {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (DownloadService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		ImageButton navigateFinish = (ImageButton) findViewById(R.id.navigate_finish);
		navigateFinish.setVisibility(View.VISIBLE);
		navigateFinish.setOnClickListener(new AboutFinishListener(this));
		
		
		final TextView titleText = (TextView) findViewById(R.id.navigate_title_text);
		titleText.setText(getString(R.string.about_title));
		
		RelativeLayout listTitleLayout = (RelativeLayout) findViewById(R.id.navigate_layout);
		listTitleLayout.setOnClickListener(new AboutFinishListener(this));
		
		findViewById(R.id.about_review).setOnClickListener(this);
		findViewById(R.id.about_report).setOnClickListener(this);
		findViewById(R.id.about_eula).setOnClickListener(this);

		// If the lookup fails, versionName stays null and the label below shows "(null)", since
		// string concatenation turns null into "null".
		try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
		versionView = (TextView) findViewById(R.id.about_version);
		// For example, label text "Version" with versionName "1.2" becomes "Version  (1.2 debug)"
		// outside product mode and "Version  (1.2)" otherwise.
		if(ServerConfig.isNotProductMode()){
			versionView.setText(versionView.getText().toString() + "  (" + versionName + " debug)");
		}else{
			versionView.setText(versionView.getText().toString() + "  (" + versionName + ")");
		}

		RelativeLayout checkUpdate = (RelativeLayout) findViewById(R.id.about_check_update);
		// This visibility follows isDebugMode, a different check from the isNotProductMode that
		// picks the version suffix above.
		if(ServerConfig.isDebugMode()){
			checkUpdate.setVisibility(View.GONE);
		}else{
			checkUpdate.setVisibility(View.VISIBLE);
		}
		
		
		checkUpdate.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.about_review:
				Intent intent = new Intent(Intent.ACTION_VIEW);
		        intent.setData(Uri.parse("market://details?id=com.example.app"));
		        startActivity(intent);
				break;
			case R.id.about_report:
				Intent postActivityIntent = new Intent(AboutActivity.this, PostActivity.class);
				postActivityIntent.putExtra("type", 5);
				startActivity(postActivityIntent);
				break;
			case R.id.about_eula:
				Intent webActivityIntent = new Intent(AboutActivity.this, WebViewActivity.class);
				webActivityIntent.putExtra("title", getString(R.string.about_eula_title));
				webActivityIntent.putExtra("url", "http://app.example/static/help/agreement.html");
				startActivity(webActivityIntent);
				break;
			case R.id.about_check_update:
				// Stops a second update check while a download is still running; the user gets a
				// toast instead.
				if (isDownloadServiceRunning()) {
		            showToast(R.string.auto_upgrading_please_wait_for_a_moment);
		        } else {
		            // Any failure here is only printed, so the tap silently does nothing.
		            try {
		                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		                VersionCheckTask task = new VersionCheckTask(AboutActivity.this, pInfo.versionName + "");
		                task.execute();
		                // The started task is handed to lifecycleTracker from the base activity.
		                lifecycleTracker.addTask(task);
		            } catch (Exception e) {
		                e.printStackTrace();
		            }
		        }
				break;
		}
	}
	
}
