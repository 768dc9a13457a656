/*
 * Confirmation callback that, on a true result, submits the form with the user id and the chat
 * peer's id and source. A false result does nothing.
 */
package com.pelridex.myaura;

import com.pelridex.myaura.base.ResultCallback;

final class ChatLoginCallback implements ResultCallback{
	final ChatActivity activity;

	ChatLoginCallback(ChatActivity activity){
		this.activity=activity;
	}
	
    @Override
    public final void onResult(boolean result) {
        if (result) {
        	this.activity.submitForm(this.activity.userId, this.activity.peopleMessage.getId(), this.activity.peopleMessage.getSource());
        }
    }
}
