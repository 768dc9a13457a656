/*
 * Binds PoiEvent items to the platform's two-line list row. The superclass inflates or reuses the
 * row and writes the item's toString into text1. getView then overwrites text1 with the title and
 * fills text2 with the summary.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelridex.myaura.bean.PoiEvent;

import java.util.List;

/**
 * A place's news or specials, one two-line row each: title and summary.
 */
public final class PoiEventAdapter extends ArrayAdapter<PoiEvent> {

	public PoiEventAdapter(Context context, List<PoiEvent> events) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, events);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		PoiEvent event = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(event.getTitle());
		((TextView) row.findViewById(android.R.id.text2)).setText(event.getSummary());
		return row;
	}
}
