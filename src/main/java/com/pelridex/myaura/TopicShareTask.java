/*
 * Shares a topic as plain text. A loading overlay is shown, and the content string is shortened in
 * the background. The overlay's spinner is then hidden, and a share chooser opens with the topic
 * text and the link joined by appendWithLimit.
 */
package com.pelridex.myaura;

import android.content.Intent;

import com.pelridex.myaura.base.BaseAsyncTask;
import com.pelridex.myaura.base.LoadingOverlay;
import com.pelridex.myaura.bean.Topic;
import com.pelridex.myaura.util.UrlHelper;

final class TopicShareTask extends BaseAsyncTask{
	final TopicDetailActivity activity;
	private final String content;
	private final Topic topic;
	private LoadingOverlay loadingOverlay;
	
	TopicShareTask(TopicDetailActivity activity, String content, Topic topic){
		super();
		this.activity = activity;
		this.content = content;
		this.topic = topic;
		this.loadingOverlay = new LoadingOverlay(activity);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return UrlHelper.shortenUrl(this.content);
	}

	@Override
	protected final void onPostExecute(Object result) {
		String shortUrl = (String)result;
		this.loadingOverlay.hideSpinner();

		// If shortening returns null, the unshortened content is shared instead, so sharing still
		// works without a short link.
		if (shortUrl == null) {
			shortUrl = content;
		}

		String shareText = TopicDetailActivity.appendWithLimit(topic.getWhat(), shortUrl);
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.TEXT", shareText);
		// Wrapping the intent in a chooser shows the titled app picker every time instead of using
		// a default app.
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
	}

	@Override
	protected final void onPreExecute() {
		this.loadingOverlay.show();
	}

}
