/*
 * Reacts to selections in a tab menu for one group member. Selecting index 0 hands the person to
 * the adapter's listener through onMemberSelected, and other indices do nothing.
 */
package com.pelridex.myaura.adapter;

import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.view.ItemSelectListener;
import com.pelridex.myaura.view.TabItem;

final class PeopleMenuListener implements ItemSelectListener {

	final GroupMemberAdapter adapter;
	private People people;
	
	public PeopleMenuListener(GroupMemberAdapter adapter, People people) {
		this.adapter = adapter;
		this.people = people;
	}

	@Override
	public final void onItemSelected(TabItem item) {
		switch (item.getIndex()) {
			case 0:
				adapter.listener.onMemberSelected(people);
				break;
		}
	}	
	
}
