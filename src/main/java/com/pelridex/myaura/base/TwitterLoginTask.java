/*
 * Background step of Twitter sign-in. It fetches the authorize URL off the main thread while the
 * owner's loading overlay shows, then either opens AuthResultActivity with that URL or shows a
 * short failure toast.
 */
package com.pelridex.myaura.base;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.pelridex.myaura.AuthResultActivity;
import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.auth.TwitterAuth;

final class TwitterLoginTask extends AsyncTask<Void, Void, String> {
	final SnsAuthLauncher owner;

	TwitterLoginTask(SnsAuthLauncher owner) {
		this.owner = owner;
	}

	@Override
	protected final String doInBackground(Void[] params) {
		String url = TwitterAuth.getAuthorizeUrl();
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
		// A null URL means no authorize page was obtained, so no activity is launched and only the
		// toast appears.
		if (url != null) {
			Intent intent = new Intent(owner.activity, AuthResultActivity.class);
			intent.putExtra("sns", MyAuraApplication.getSns("twitter"));
			intent.putExtra("url", url);
			owner.startAuthActivity(intent);
		}
        else {
			Toast.makeText(owner.activity, R.string.task_fail, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		owner.loginProgress.show();
	}
}
