/*
 * Turns each incoming chat message into an empty message 1 on the list fragment's handler, so the
 * reload and alert run on the handler's thread; if the handler is null the message is dropped.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.base.EmptyChatListener;
import com.pelridex.myaura.service.ChatMessage;

final class ChatMessageListener extends
		EmptyChatListener {
	ChatMessageListener(MessageListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onMessageReceived(
			ChatMessage message, boolean ack) {
		if (owner.handler != null) {
			owner.handler.sendEmptyMessage(1);
		}
	}

	final MessageListFragment owner;
}
