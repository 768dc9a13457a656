/*
 * Supplies the rows of a popup menu list. Each row is inflated with the menu's inflater and filled
 * with a TabItem's icon and title.
 */
package com.pelridex.myaura.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.R;

import java.util.List;

final class PopupItemAdapter extends ArrayAdapter<TabItem> {
	
	PopupMenu owner;
	
	public PopupItemAdapter(PopupMenu menu, Context context, List<TabItem> items) {
		super(context, 0, items);
		owner = menu;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		// A recycled row carries its ViewHolder as its tag, so the icon and label are looked up
		// only once per row view.
		if (convertView == null) {
			
			convertView = owner.inflater.inflate(R.layout.popup_item, null);
			
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.label = (TextView) convertView.findViewById(R.id.label);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		TabItem item = getItem(position);
		// Items without an icon hide the icon view, so a recycled row never shows a previous
		// item's image.
		if (item.getNormalIcon() != null) {
			holder.icon.setImageDrawable(item.getNormalIcon());
			holder.icon.setVisibility(View.VISIBLE);
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		holder.label.setText(item.getTitle());
		return convertView;
	}
	
}
