/*
 * Background step of Tencent sign-in. It fetches the authorize URL off the main thread while the
 * owner's loading overlay shows, then opens AuthResultActivity with that URL through the owner's
 * startAuthActivity.
 */
package com.pelridex.myaura.base;

import android.content.Intent;
import android.os.AsyncTask;

import com.pelridex.myaura.AuthResultActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.auth.TencentAuth;

final class TencentLoginTask extends AsyncTask<Void, Void, String> {
	final SnsAuthLauncher owner;

	TencentLoginTask(SnsAuthLauncher owner) {
		this.owner = owner;
	}

	@Override
	protected final String doInBackground(Void[] params) {
		String url = TencentAuth.getAuthorizeUrl();
		return url;
	}

	@Override
	protected final void onCancelled() {
		// The overlay is hidden here as well, because onPostExecute does not run for a cancelled
		// task.
		owner.loginProgress.hide();
	}

	@Override
	protected final void onPostExecute(String url) {
		owner.loginProgress.hide();
		// The URL is passed on as it is, even when null.
		Intent intent = new Intent(owner.activity, AuthResultActivity.class);
		intent.putExtra("sns", MyAuraApplication.getSns("tencent"));
		intent.putExtra("url", url);
		owner.startAuthActivity(intent);
	}

	@Override
	protected final void onPreExecute() {
		owner.loginProgress.show();
	}
}
