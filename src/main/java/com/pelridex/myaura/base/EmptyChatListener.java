/*
 * No-op implementation of the CallbackStub chat callbacks, so subclasses override only the events
 * they need. onMessageSent is final and is therefore ignored by every subclass.
 */
package com.pelridex.myaura.base;

import com.pelridex.myaura.service.CallbackStub;
import com.pelridex.myaura.service.ChatMessage;

public class EmptyChatListener extends CallbackStub {
	
	@Override
	public void onConnected() {

	}

	@Override
	public void onTyping(String publicId) {
		
	}

	@Override
	public void onMessageReceived(com.pelridex.myaura.service.ChatMessage msg, boolean isPassive) {

	}

	@Override
	public final void onMessageSent(long requestId) {

	}

	@Override
	public void onMessageProgress(long requestId, int progress) {

	}

	@Override
	public void onError(String error) {

	}

}
