/*
 * Opens a one-item popup for a member row and passes the selection to PeopleMenuListener, together
 * with the adapter and the member.
 */
package com.pelridex.myaura.adapter;

import android.view.View;

import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.view.PopupMenu;

final class MemberClickListener implements View.OnClickListener {
    private People member;
	private View view;
	final GroupMemberAdapter adapter;

	public MemberClickListener(GroupMemberAdapter adapter, View view, People member) {
		this.adapter = adapter;
		
		this.view = view;
		this.member = member;

	}

	@Override
	public final void onClick(View clickedView) {
        PopupMenu popupMenu = new PopupMenu(adapter.context);
        popupMenu.setMenuItemListener(new PeopleMenuListener(adapter, member));
        popupMenu.addItem(0, R.string.take_out_member);
        // Anchors on the row captured at construction; the clickedView argument is not used.
        popupMenu.show(this.view);
	}
	
}
