/*
 * Uploads the edit activity's avatarBytes in the background while a LoadingDialog is shown. On
 * success it stores the returned avatar URL in the user's profile and starts AuraUserEditSaveTask,
 * so the whole profile is saved with the new URL. On failure it shows a toast and saves nothing.
 */
package com.pelridex.myaura;

import android.os.AsyncTask;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.LoadingDialog;
import com.pelridex.myaura.bean.JsonResponse;

import org.json.JSONObject;

final class AuraUserEditAvatarTask extends AsyncTask<Void, Integer, JsonResponse> {
	final AuraUserEditActivity activity;
	LoadingDialog progressDialog;
	
	AuraUserEditAvatarTask(AuraUserEditActivity pActivity) {
		super();
		this.activity = pActivity;
		progressDialog = new LoadingDialog(activity);
	}
	
	private JsonResponse loadUserDetail() {
		try {
			JsonResponse response = AuraApi.uploadAvatar(activity.avatarBytes);
			return response;
		} catch (Exception e) {
			// Any exception collapses to a null result, which onPostExecute treats the same as an
			// unsuccessful response.
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected JsonResponse doInBackground(Void... params) {
		return loadUserDetail();
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(JsonResponse result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (result != null && result.isSuccess()) {
			String avatarUrl = ((JSONObject) result.getData()).optString("avatar");
			activity.auraUser.getProfile().setAvatar(avatarUrl);
			
			// The save is chained here so updateProfile runs only after the new avatar URL is set.
			new AuraUserEditSaveTask(activity).execute();
		} else {
			activity.showToast(R.string.upload_avatar_failed);
		}
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog.show();
		super.onPreExecute();
	}
}
