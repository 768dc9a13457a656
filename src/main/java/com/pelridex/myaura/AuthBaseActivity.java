/*
 * Shared base for sign-in screens. executeRequest and executeRequestWithExtra start login tasks,
 * and runConfirmTask starts a merge task. completeAuthorization stores the user, records the
 * source and returns RESULT_OK to the caller, while showErrorAndFinish ends with a toast.
 * showConfirmDialog builds a profile-merge dialog whose callback receives both users and the
 * source.
 */
package com.pelridex.myaura;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.AuraUser;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.util.ShareData;

public class AuthBaseActivity extends BaseActivity {
	private LayoutInflater layoutInflater;
	protected LoadingOverlay baseHelper;
	private Dialog dialog;

	/**
	 * With saveIds, the foreign id is saved as a preference, set app-wide and sent for push; the
	 * screen name and avatar URL are saved too when present. In every case the source is recorded
	 * and the user is returned to the caller.
	 */
	final void completeAuthorization(AuraUser auraUser, String source, boolean saveIds) {
		if (saveIds) {
			savePreference("Aura_User_ID", auraUser.getForeignId());
			MyAuraApplication.userId = auraUser.getForeignId();
			MyAuraApplication.sendPushMessage(auraUser.getForeignId());
			if (auraUser.getProfile().getScreenName() != null) {
				savePreference("Aura_User_NAME", auraUser.getProfile().getScreenName());
			}
			if (auraUser.getProfile().getAvatarUrl() != null) {
				savePreference("Aura_User_AVATAR", auraUser.getProfile().getAvatarUrl());
			}
		}
		Intent intent = new Intent();
		intent.putExtra("source", source);
		intent.putExtra("auraUser", auraUser);
		// Append the source to the comma-separated list of authorized sources
		if (!MyAuraApplication.getSessionToken().contains(source)) {
			String sessionToken = MyAuraApplication.getSessionToken() + "," + source;
			if (sessionToken.startsWith(",")) {
				sessionToken = sessionToken.substring(1);
			}
			MyAuraApplication.setSessionToken(sessionToken);
			savePreference("AuthorizedSns", sessionToken);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	protected final void showErrorAndFinish() {
		Toast.makeText(this, R.string.cannotlogin, Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * XXX in the texts is replaced by the second user's screen name and YYY by the first user's;
	 * the header shows the second user. The dialog is kept in a field so onDestroy can dismiss it.
	 */
	protected final void showConfirmDialog(AuraUser auraUser, AuraUser auraUser2, String source) {
		ShareData shareData = new ShareData();
		shareData.title = getString(R.string.confirm);
		shareData.view = layoutInflater.inflate(R.layout.widget_mergeprofile_dialog, null);
		String s = getString(R.string.confirmation_message_clone).replace("XXX", auraUser2.getProfile().getScreenName())
				.replace("YYY", auraUser.getProfile().getScreenName());
		((TextView) shareData.view.findViewById(R.id.tv_accept)).setText(s);
		((TextView) shareData.view.findViewById(R.id.tv_reject)).setText(getString(R.string.confirmation_clone_reject).replace("XXX", auraUser2.getProfile().getScreenName()));
		View view = shareData.view;
		TextView textView = (TextView) view.findViewById(R.id.userTitle);
		textView.setText(auraUser2.getProfile().getScreenName());
		ImageView imageView = (ImageView) view.findViewById(R.id.avatarImageView);
		MyAuraApplication.getImageLoader().displayImage(auraUser2.getProfile().getAvatarUrl(), imageView, MyAuraApplication.displayOptions);
		TextView textView2 = (TextView) view.findViewById(R.id.introduceView);
		textView2.setText(auraUser2.getProfile().getIntroduce());
		shareData.url = getString(2131558873);
		shareData.imageUrl = getString(R.string.cancel);
		shareData.callback = new AuthConfirmCallback(this, auraUser, auraUser2, source);
		dialog = getSessionManager().buildDialog(shareData);
	}

	/**
	 * Running tracked tasks are cancelled before the new login task starts, and that task is then
	 * tracked, so an earlier tracked request does not overlap it.
	 */
	protected final void executeRequest(String name, String userKey, String token, String nickname) {
		lifecycleTracker.cancelRunning();
		AuthLoginTask liveAuthLoginTask = new AuthLoginTask(this, name, userKey, token, nickname);
		AsyncTask<Object, Void, JsonResponse> task = liveAuthLoginTask.execute(new Void[0]);
		lifecycleTracker.addTask(task);
	}

	protected final void executeRequestWithExtra(String source, String token, String key, String idKey, String extra) {
		lifecycleTracker.cancelRunning();
		AuthSignInTask authSignInTask = new AuthSignInTask(this, source, token, key, idKey, extra);
		AsyncTask<Object, Void, JsonResponse> task = authSignInTask.execute(new Void[0]);
		lifecycleTracker.addTask(task);
	}

	/**
	 * Unlike the login requests, the merge task is not tracked, and running tasks are not
	 * cancelled before it starts.
	 */
	protected final void runConfirmTask(AuraUser auraUser, AuraUser auraUser2, String source) {
		new AuthMergeTask(this, auraUser, auraUser2, source).execute(new Void[0]);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so they exist for anything that call triggers.
		baseHelper = new LoadingOverlay(this);
		layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Dismisses the merge dialog if one was built.
		super.onDestroy();
		if (dialog != null)
			dialog.dismiss();
	}

}
