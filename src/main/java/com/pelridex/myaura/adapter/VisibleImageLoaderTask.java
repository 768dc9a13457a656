/*
 * Runnable that PeopleListAdapter2.scheduleImageLoad posts after 50 ms to reload the avatars of
 * the visible rows.
 */
package com.pelridex.myaura.adapter;

final class VisibleImageLoaderTask implements Runnable {

	final PeopleListAdapter2 adapter;

	VisibleImageLoaderTask(PeopleListAdapter2 adapter) {
		this.adapter = adapter;
	}

	public void run() {
		adapter.loadVisibleImages();
	}
}
