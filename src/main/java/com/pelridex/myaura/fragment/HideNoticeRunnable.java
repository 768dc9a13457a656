/*
 * Hides the new-message tip; MessageHandler posts it two seconds after jumping to the newest
 * message.
 */
package com.pelridex.myaura.fragment;

import android.view.View;

final class HideNoticeRunnable implements Runnable {
	final MessageHandler handler;

	HideNoticeRunnable(MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		this.handler.fragment.newMessageTip.setVisibility(View.GONE);
	}
}
