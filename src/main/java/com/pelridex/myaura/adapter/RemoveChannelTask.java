/*
 * Runnable that removes the channel at a stored position from the adapter's list, but only if it
 * is top-level. It passes the channel to the adapter's subscribe, deletes it from the database and
 * refreshes the list. Any exception, such as an out-of-range position, is caught and ignored.
 */
package com.pelridex.myaura.adapter;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.bean.Channel;

final class RemoveChannelTask implements Runnable {
	private final int position;
	final ChannelAdapter adapter;

	RemoveChannelTask(ChannelAdapter channelAdapter, int position) {
		this.adapter = channelAdapter;
		this.position = position;
	}

	@Override
	public void run() {
		try {
			final Channel channel = adapter.channels.get(position);
			if (channel.isTopLevel()) {
				// The list is shrunk before the size check below, so the check sees the count
				// after removal.
				adapter.channels.remove(channel);
				adapter.subscribe(channel);
				MyAuraApplication.database.deleteChannel(channel);
				// leave edit mode once only three channels remain
				if (adapter.channels.size() == 3) {
					adapter.setEditing(false);
				}
				adapter.notifyDataSetChanged();
			}
		} catch (Exception ex) {

		}
	}
}
