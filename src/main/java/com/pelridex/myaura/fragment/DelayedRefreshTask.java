/*
 * Waits half a second off the main thread, then advances the message list's row offset by one page
 * and appends the next page.
 */
package com.pelridex.myaura.fragment;

import android.os.AsyncTask;

final class DelayedRefreshTask extends
		AsyncTask<Void, Void, Void> {
	DelayedRefreshTask(MessageListFragment owner) {
		this.owner = owner;
	}

	private static Void loadDelay() {
		try {
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			// An interrupt only ends the wait early; the next page still loads.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Void doInBackground(
			Void[] params) {
		return loadDelay();
	}

	@Override
	protected final void onPostExecute(Void result) {
		// page counts rows, not pages: with pageSize 15 it goes 0, 15, 30, and loadMessages
		// appends to the list rather than replacing it.
		owner.page += owner.pageSize;
		owner.loadMessages();
	}

	final MessageListFragment owner;
}
