/*
 * Passes a tapped popup row's TabItem, taken from the menu's items, to the menu's item listener if
 * one is set. It then dismisses the popup window in either case.
 */
package com.pelridex.myaura.view;

import android.view.View;
import android.widget.AdapterView;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
	
	PopupMenu owner;
	
	PopupItemClickListener(PopupMenu menu) {
	  owner = menu;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (owner.menuItemListener != null) {
			owner.menuItemListener.onItemSelected((TabItem) owner.items.get(position));
		}
		owner.popupWindow.dismiss();
	}
	
}
