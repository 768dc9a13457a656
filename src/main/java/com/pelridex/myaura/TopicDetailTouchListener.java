/*
 * Every touch event calls showKeyboard. Returning false leaves the event unconsumed, so the view
 * still handles it normally.
 */
package com.pelridex.myaura;

import android.view.MotionEvent;
import android.view.View;

final class TopicDetailTouchListener implements View.OnTouchListener {
	final TopicDetailActivity activity;

	TopicDetailTouchListener(TopicDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.showKeyboard();
		return false;
	}

}
