/*
 * Fixed adapter: the string array is read once in the constructor, and each title fills the label
 * view of a popup_item row.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.pelridex.myaura.R;

/**
 * Rows of the place screen's menu popup, one per title in the poi_menu_items array.
 */
public final class PopupMenuAdapter extends ArrayAdapter<String> {
	public PopupMenuAdapter(Context context) {
		super(context, R.layout.popup_item, R.id.label, context.getResources().getStringArray(R.array.poi_menu_items));
	}
}
