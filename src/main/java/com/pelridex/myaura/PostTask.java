/*
 * Sends one of several kinds of post from the post screen, chosen by activity.type, and hands the
 * JsonResponse back to the UI. The text is read from the content field and run through EmojiHelper
 * in the constructor, so the task must be created after the user finishes typing. buildRequest
 * runs in the background and maps types 0 to 7 to one request each. Any exception there is printed
 * and the result stays null. onPreExecute shows the progress bar and disables submit; on success
 * onPostExecute sets RESULT_OK and closes the screen.
 */
package com.pelridex.myaura;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.pelridex.myaura.api.AuraApi;
import com.pelridex.myaura.api.BaseApi;
import com.pelridex.myaura.api.PeopleApi;
import com.pelridex.myaura.bean.JsonResponse;
import com.pelridex.myaura.rest.RequestMethod;
import com.pelridex.myaura.rest.RestRequest;
import com.pelridex.myaura.rest.UrlBuilder;

final class PostTask extends AsyncTask {

	final PostActivity activity;

	/**
	 * Post body after emoji tags are replaced. Cases 0, 6 and 7 swap an empty body for a stock
	 * caption when an image is attached.
	 */
	private String text;

	public PostTask(PostActivity activity) {
		super();
		this.activity = activity;

		text = com.pelridex.myaura.util.EmojiHelper
				.replaceTagsWithEmoji(this.activity.contentEdit.getText()
						.toString());

	}

	/**
	 * 根据对应类型，发送请求
	 * 
	 * @return
	 */
	private JsonResponse buildRequest() {

		// Stays null for an unknown type or when any call below throws; onPostExecute then shows
		// no message.
		JsonResponse response = null;

		try {
			switch (this.activity.type) {
				// 发布新状态
				case 0:

					// An empty message with a photo gets a stock caption, so a photo-only post
					// still carries text; an empty message without a photo is sent as it is.
					if (("").equals(text) && activity.imageData != null) {
						text = activity
								.getString(R.string.share_photo_with_no_message);
					}
					response = AuraApi.createSns(activity.userId,
							activity.getSelectedSnsList(), text,
							activity.lastLocation, activity.imageData);
					break;

				// 回复
				case 1:
					String userAuraId = activity.userId;
					String message = text;
					String userSourceId = activity.tweet.getSource();
					String foreignId = activity.people.getForeignId();
					String sourceId = activity.tweet.getForeignId();

					// The ids are read into locals before tweet.clear() runs, so the request uses
					// the values held before clearing.
					activity.tweet.clear();
					response = PeopleApi.commentForSns(userAuraId, message,
							userSourceId, foreignId, sourceId);

					break;

				// 转发
				case 2:
					response = AuraApi.rePostSns(activity.userId,
							activity.tweet.getForeignId(),
							activity.tweet.getSource(),
							activity.getSelectedSnsList(), text);
					break;

				// 签到
				case 3:
					response = AuraApi.checkinSns(activity.userId,
							activity.poi.getId(), text, activity.imageData,
							activity.getSelectedSnsList());
					break;

				// Type 4 sends the text to the "allFollowers" target with no image and no
				// location.
				case 4:
					response = AuraApi.broadcast(activity.userId, text,
							"allFollowers");
					break;

				case 5:
					// add Advice
					PackageInfo info;

					try {
						info = activity.getPackageManager().getPackageInfo(
								activity.getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						info = null;
						e.printStackTrace();
					}

					// The app's version name and the platform SDK level are sent along with the
					// advice text.
					String appVersion = String.valueOf(info.versionName);
					String androidVersion = String.valueOf(Build.VERSION.SDK_INT);
					String adviceString = text;
					response = PeopleApi.saveAdvice(activity.userId,
							appVersion, androidVersion, adviceString);
					break;

				case 6:
					if (("").equals(text) && activity.imageData != null) {
						text = activity
								.getString(R.string.share_photo_with_no_message);
					}

					final String decodeContent = text;

					final String targetSources = activity.getSelectedSnsList();
					final Location lastLocation = activity.lastLocation;
					final byte[] imageData = activity.imageData;
					final String channelId = activity.channel.getChannelId();
					// A request carrying an image switches to POST_FILE so the bytes can be
					// attached; text-only posts use plain POST.
					RequestMethod method = RequestMethod.POST;
					if (imageData != null) {
						method = RequestMethod.POST_FILE;
					}

					RestRequest restRequest = new RestRequest(
							UrlBuilder.of("/AuraMesh/auraChannel/createTopic"),
							method);

					restRequest.addParam("myAuraId", activity.userId);
					restRequest.addParam("content", decodeContent);
					restRequest.addParam("targetSources", targetSources);
					restRequest.addParam("channelId", channelId);

					// Location is sent as "lat,lng" built with Double.toString, for example
					// "31.2,121.5", together with isOffset=false; without a fix neither parameter
					// is sent.
					if (lastLocation != null) {
						restRequest.addParam(
								"ll",
								Double.toString(lastLocation.getLatitude())
										+ ","
										+ Double.toString(lastLocation
												.getLongitude()));
						restRequest.addParam("isOffset", "false");
					}

					if (imageData != null) {
						com.umeng.common.a_2.d("photoData length", imageData.length + "");
						restRequest.addFile("pic", imageData);
					}

					response = BaseApi.request(restRequest, "createTopic");
					break;

				// Same steps as type 6, but it posts to the group topic endpoint with groupId in
				// place of channelId, and the reply is also tagged "createTopic".
				case 7:
					if (("").equals(text) && activity.imageData != null) {
						text = activity.getString(R.string.share_photo_with_no_message);
					}


					final String decodeContent1 = text;

					final String targetSources1 = activity.getSelectedSnsList();
					final Location lastLocation1 = activity.lastLocation;
					final byte[] imageData1 = activity.imageData;
					final String groupId = activity.group.getId();
					RequestMethod method1 = RequestMethod.POST;
					if (imageData1 != null) {
						method1 = RequestMethod.POST_FILE;
					}

					RestRequest restRequest1 = new RestRequest(
							UrlBuilder.of("/AuraMesh/auraGroup/createGroupToic"), method1);
					restRequest1.addParam("myAuraId", activity.userId);
					restRequest1.addParam("content", decodeContent1);
					restRequest1.addParam("targetSources", targetSources1);
					restRequest1.addParam("groupId", groupId);

					if (lastLocation1 != null) {
						restRequest1.addParam(
								"ll",
								Double.toString(lastLocation1.getLatitude())
										+ ","
										+ Double.toString(lastLocation1
												.getLongitude()));
						restRequest1.addParam("isOffset", "false");
					}

					if (imageData1 != null) {
						com.umeng.common.a_2.d("photoData length", imageData1.length + "");
						restRequest1.addFile("pic", imageData1);
					}

					response = BaseApi.request(restRequest1, "createTopic");
					break;
				default:

			}
		} catch (Exception e) {
			// Any exception from building or sending the request is printed here and leaves
			// response null.
			e.printStackTrace();
		}

		return response;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return buildRequest();
	}

	@Override
	protected final void onCancelled() {
		// Cancelling only hides the progress bar.
		this.activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected final void onPostExecute(Object result) {
		JsonResponse response = (JsonResponse) result;

		// 隐藏进度条
		this.activity.progressBar.setVisibility(View.GONE);

		// Submit is re-enabled after every result, so the user can retry after a failure.
		this.activity.submitButton.setEnabled(true);

		if (response != null && response.isSuccess()) {

			// Type 5 is the advice form and gets its own success message.
			if (this.activity.type == 5) {
				Toast.makeText(this.activity, R.string.advice_submit_success, 0)
						.show();
			} else {
				Toast.makeText(this.activity, R.string.post_send_succeed, 0)
						.show();
			}

			// 返回执行结果
			this.activity.setResult(Activity.RESULT_OK);

			// 关闭发表页面
			this.activity.finish();
		} else if (response != null) {
			// A non-null failure goes to the session manager; a null response, from an exception
			// or an unknown type, shows no message.
			activity.getSessionManager().handleResponseError(response);
		}
	}

	@Override
	protected final void onPreExecute() {
		// 显示进度条
		this.activity.progressBar.setVisibility(View.VISIBLE);

		this.activity.submitButton.setEnabled(false);
	}

}
