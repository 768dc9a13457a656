/*
 * Chat listener that forwards the onError text to the Handler that is set. The text is sent as
 * message what 1 under the comment key, which is the form TopicCommentHandler reads.
 */
package com.pelridex.myaura;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.pelridex.myaura.base.EmptyChatListener;

public final class CommentMessageSender extends EmptyChatListener {

	public CommentMessageSender() {
		super();
	}
	
	private Handler handler;
	
	public final void setHandler(Handler uiHandler) {
		this.handler = uiHandler;
	}

	public final void clearHandler() {
		this.handler = null;
	}
	
	@Override
    public final void onError(String message) {
		Message msg = Message.obtain();
		msg.what = 1;
		Bundle b = new Bundle();
		b.putSerializable("comment", message);
		msg.setData(b);
		// With no handler set, for example after clearHandler, the message is built and then
		// dropped.
		if (handler != null) {
			handler.sendMessage(msg);
		}
    }

}
