/*
 * Maps the popup item picked for one applicant to the adapter's ApplyListener.
 */
package com.pelridex.myaura.adapter;

import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.view.ItemSelectListener;
import com.pelridex.myaura.view.TabItem;

final class ApplyMenuCallback implements ItemSelectListener {
	private People person;
	final GroupApplyAdapter adapter;

	public ApplyMenuCallback(GroupApplyAdapter adapter, People person) {
		this.adapter = adapter;
		
		this.person = person;
	}
	
	@Override
	public final void onItemSelected(TabItem tabItem) {
		// Indices match the ids added in ApplyClickListener: 0 accepts, 1 rejects, and any other
		// index does nothing. The listener is read from the adapter at selection time, so it must
		// be set by then.
		switch (tabItem.getIndex()) {
		case 0:
			this.adapter.listener.onAccept(person);
			break;
		case 1:
			this.adapter.listener.onReject(person);
			break;
		}
	}
	
}
