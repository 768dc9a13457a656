/*
 * Resumes the shared image loader; the fragment posts it 500 ms after list scrolling stops.
 */
package com.pelridex.myaura.fragment;

import com.pelridex.myaura.MyAuraApplication;

final class ReloadRunnable implements Runnable {
	final GroupChatFragment fragment;

	ReloadRunnable(GroupChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		MyAuraApplication.getImageLoader().resume();
	}
}
