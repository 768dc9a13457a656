/*
 * Handles the overflow menu built in showOverflowMenu. Index 1 closes the filter popup and opens
 * the activity's search with empty text. Index 2 shows the filter popup centred over the fragment
 * view. Other indexes do nothing.
 */
package com.pelridex.myaura.fragment.people;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelridex.myaura.R;
import com.pelridex.myaura.view.MenuItemSelectListener;
import com.pelridex.myaura.view.TabItem;

final class PopupMenuItemListener implements MenuItemSelectListener {
	final PeopleFragment fragment;

	PopupMenuItemListener(PeopleFragment fragment) {
		this.fragment = fragment;
	}

	public final void onItemSelected(TabItem menu) {
		switch (menu.getIndex()) {
		case 1:
			fragment.dismissPopup();
			Bundle bundle = new Bundle();
			fragment.getActivity().startSearch("", false, bundle, false);
			return;

		case 2:
			// The popup is built only once. Its view is inflated, the popup is made focusable with
			// a background drawable, and setupFilterPanel fills it; later selections just show the
			// existing popup.
			if (fragment.filterPopup == null) {
				fragment.popupView = View.inflate(fragment.getActivity(), R.layout.popup_filter, null);
				fragment.filterPopup = new PopupWindow(fragment.popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
				fragment.filterPopup.setFocusable(true);
				fragment.filterPopup.setOutsideTouchable(false);
				fragment.filterPopup.setBackgroundDrawable(new BitmapDrawable());
				fragment.filterPopup.setOnDismissListener(new PopupDismissListener(fragment));
				// From now on, touching the fragment's view dismisses the popup through
				// PopupTouchListener.
				fragment.getView().setOnTouchListener(new PopupTouchListener(fragment));
				fragment.setupFilterPanel(fragment.popupView);

				fragment.filterPopup = fragment.filterPopup;
			}
			fragment.filterPopup.showAtLocation(fragment.getView(), Gravity.CENTER, 0, 0);
			break;

		default:
			return;
		}
	}
}
