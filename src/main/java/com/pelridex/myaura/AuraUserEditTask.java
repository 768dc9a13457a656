/*
 * Runs off the UI thread to read the activity's recorded audio file, upload its bytes, write the
 * returned url into the user's profile and then send the whole profile update. The Boolean result
 * drives the toast and dialog changes back on the UI thread. onPreExecute shows the loading
 * dialog, and onPostExecute dismisses it before reporting either outcome. The task reads
 * activity.audioFile and writes activity.auraUser, so both must be set before execute is called.
 */
package com.pelridex.myaura;

import android.util.Log;
import android.view.View;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.LoadingDialog;
import com.pelridex.myaura.util.ImageUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads the recorded audio file, stores the returned url as the profile's voice url, then saves
 * the profile.
 */
final class AuraUserEditTask extends BaseAsyncTask {

	LoadingDialog progressDialog;

	final AuraUserEditActivity activity;

	/**
	 * Url taken from the upload reply; it is set only when the upload returns a non-null object
	 * that has a url key.
	 */
	String url;

	AuraUserEditTask(AuraUserEditActivity activity) {
		this.activity = activity;
		this.progressDialog = new LoadingDialog(activity);
	}

	/**
	 * 上传录音文件
	 * 
	 * @return
	 */
	private Boolean uploadPhoto() {
		final File file = activity.audioFile;

		// A null or absent file skips the network entirely, so the task yields false.
		if (file != null && file.exists()) {

			final byte[] photoData = ImageUtils.readFileBytes(file);
			try {
				final JSONObject jsonObject = AuraApi.uploadVoice(photoData);
				if (jsonObject != null) {
					// A reply without a url key throws JSONException, which is caught below and
					// gives false, and the profile is left unchanged.
					url = (String) jsonObject.get("url");
					Log.d("amrurl", url);
					activity.auraUser.getProfile().setVoiceURL(url);
					// 更新资料
					return AuraApi.updateProfile(activity.auraUser).isSuccess();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			Log.i("aaa", "file not exist");
		}

		return false;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return uploadPhoto();
	}

	@Override
	protected final void onPostExecute(Object result) {
		final Boolean response = (Boolean) result;
		super.onPostExecute(response);

		this.progressDialog.dismiss();

		if (response) {
			activity.showToast(R.string.update_profile_success);

			activity.recordDialog.dismiss();
			if (activity.auraUser.getProfile().getVoiceURL() != null) {
				activity.indicatorView.setVisibility(View.VISIBLE);
			}

		} else {
			activity.showToast(R.string.update_profile_failure);
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		this.progressDialog.show();
	}
}
