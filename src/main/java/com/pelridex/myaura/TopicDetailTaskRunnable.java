/*
 * Runnable that resumes the shared image loader from MyAuraApplication when it runs.
 */
package com.pelridex.myaura;

final class TopicDetailTaskRunnable implements Runnable {
	final TopicDetailActivity activity;

	TopicDetailTaskRunnable(TopicDetailActivity pActivity) {
		super();
		this.activity = pActivity;
	}

	public void run() {
		MyAuraApplication.getImageLoader().resume();
	}

}
