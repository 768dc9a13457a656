/*
 * For what == 1, adds an alert after the reload: a sound and a vibration, each gated by the app
 * settings.
 */
package com.pelridex.myaura.fragment;

import android.os.Handler;
import android.os.Message;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.util.AppHelper;

/**
 * Rebuilds the owner's list from the store's first page for every message it receives.
 */
final class MessageHandler2 extends
		Handler {
	MessageHandler2(MessageListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		owner.page = 0;
		owner.messages.clear();
		owner.loadMessages();

		// Only 1, the value sent for an incoming chat message, triggers an alert; other values
		// from postMessage only reload.
		if (msg.what == 1) {
			if (MyAuraApplication.settings.isOpenNotification()) {
				// An alert needs notifications on and the time outside quiet hours; sound and
				// vibration are then chosen separately, and sound also needs a player.
				if (!AppHelper.isInQuietHours(MyAuraApplication.settings)) {
					if (MyAuraApplication.settings.isOpenVoiceNotification()
							&& owner.mediaPlayer != null) {
						owner.mediaPlayer.start();
					}

					if (MyAuraApplication.settings.isOpenVirateNotification()) {
						owner.soundHelper.vibrate2();
					}
				}
			}
		}
	}

	final MessageListFragment owner;
}
