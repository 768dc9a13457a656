/*
 * Closes the owning popup menu when a touch lands outside its window.
 */
package com.pelridex.myaura.view;

import android.view.MotionEvent;
import android.view.View;

final class OutsideTouchListener implements View.OnTouchListener {
	final PopupMenu owner;

	OutsideTouchListener(PopupMenu popupMenu) {
		this.owner = popupMenu;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// ACTION_OUTSIDE arrives because show makes the popup outside-touchable. Returning false
		// lets every other touch reach the menu.
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			this.owner.popupWindow.dismiss();
			return true;
		}
		return false;
	}

}
