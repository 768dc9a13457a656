/*
 * Opens the accept/reject popup for one applicant row; the chosen item goes to ApplyMenuCallback,
 * which reports it through the adapter's listener.
 */
package com.pelridex.myaura.adapter;

import android.view.View;

import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.view.PopupMenu;

final class ApplyClickListener implements View.OnClickListener {
	private People person;
	private View view;
	final GroupApplyAdapter adapter;

	public ApplyClickListener(GroupApplyAdapter adapter, View view, People person) {
		this.adapter = adapter;
		
		this.view = view;
		this.person = person;

	}

	@Override
	public final void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(adapter.context);
        popupMenu.setMenuItemListener(new ApplyMenuCallback(adapter, person));
        popupMenu.addItem(0, R.string.common_accept);
        popupMenu.addItem(1, R.string.common_reject);
        // Anchors the popup on the row view stored at construction, not on the clicked view passed
        // in, whose parameter name shadows the field.
        popupMenu.show(this.view);
		
	}
	
}
