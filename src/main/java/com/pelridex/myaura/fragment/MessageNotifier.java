/*
 * Forwards pushed comments to whichever Handler is set, on that Handler's thread. setHandler
 * attaches the chat tab and release detaches it.
 */
package com.pelridex.myaura.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelridex.myaura.base.EmptyChatListener;

/**
 * Hands the group comments that the push service broadcasts (onTyping, with the comment's JSON) to
 * the chat tab's MessageHandler as what 1, key "comment".
 */
final class MessageNotifier extends EmptyChatListener {
	private Handler handler;

	final void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** Later comments are dropped. */
	final void release() {
		this.handler = null;
	}

	@Override
	public final void onTyping(String comment) {
		Message msg = Message.obtain();
		msg.what = 1;
		Bundle b = new Bundle();
		b.putString("comment", comment);
		msg.setData(b);
		// Checked on each call, so a comment that arrives after release is built into a message
		// but never sent.
		if (handler != null) {
			handler.sendMessage(msg);
		}
	}
}
