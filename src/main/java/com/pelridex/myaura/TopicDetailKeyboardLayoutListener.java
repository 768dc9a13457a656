/*
 * Watches layout passes on the topic screen's root view. If the keyboard appears while the topic
 * is expanded and suppressLoad is false, it collapses the topic. If suppressLoad is set, it clears
 * the flag and hides the soft keyboard from the comment input.
 */
package com.pelridex.myaura;

import android.view.View;
import android.view.ViewTreeObserver;

final class TopicDetailKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
	private final View targetView;
	
	final TopicDetailActivity activity;

	TopicDetailKeyboardLayoutListener(TopicDetailActivity activity, View rootView){
		this.activity = activity;
		targetView = rootView;
	}

	@Override
	public final void onGlobalLayout() {
		// A height difference above 100px means the soft keyboard is shown
		if(this.targetView.getRootView().getHeight() - this.targetView.getHeight() > 100 && activity.expanded && !activity.suppressLoad){
			activity.collapseTopic();
		}
		
		// This test runs after the collapse test, so a pass that clears suppressLoad never
		// collapses the topic.
		if(activity.suppressLoad){
			TopicDetailActivity.clearSuppressLoad(activity);
			activity.inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
		}
	}

}
