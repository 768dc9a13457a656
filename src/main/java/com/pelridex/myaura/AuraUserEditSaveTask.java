/*
 * Sends activity.auraUser to updateProfile in the background behind a LoadingDialog. On success it
 * records in MyAuraApplication.tagsLoaded whether the profile has tags, and saves the avatar URL
 * and screen name as preferences. It then returns the user under auraUserDetail with RESULT_OK and
 * finishes. On failure it only shows a toast, so the user stays on the screen and can try again.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.LoadingDialog;
import com.pelridex.myaura.bean.JsonResponse;

final class AuraUserEditSaveTask extends AsyncTask<Void, Integer, Boolean> {
	final AuraUserEditActivity activity;
	LoadingDialog progressDialog;
	
	AuraUserEditSaveTask(AuraUserEditActivity pActivity) {
		super();
		this.activity = pActivity;
		progressDialog = new LoadingDialog(activity);
	}
	
	private Boolean saveUserInfo() {
		try {
			JsonResponse response = AuraApi.updateProfile(activity.auraUser);
			return response.isSuccess();
		} catch (Exception e) {
			// Any exception, such as a network error or a null response, yields false, which is
			// treated the same as a rejected update.
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		return saveUserInfo();
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
		progressDialog.dismiss();
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (result) {
			MyAuraApplication.tagsLoaded = activity.auraUser.getProfile().hasTags();
			activity.savePreference("Aura_User_AVATAR", activity.auraUser.getProfile().getAvatarUrl());
			activity.savePreference("Aura_User_NAME", activity.auraUser.getProfile().getScreenName());
			
			Intent intent = new Intent();
			intent.putExtra("auraUserDetail", activity.auraUser);
			// setResult comes before finish so the calling screen receives the updated user.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			activity.showToast(R.string.submit_profile_successful);
		} else {
			activity.showToast(R.string.submit_profile_failed);
		}
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog.show();
		super.onPreExecute();
	}
}
