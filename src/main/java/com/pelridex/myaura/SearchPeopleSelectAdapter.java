/*
 * Adapts activity.items into rows of the search-people select list, and each row shows the item's
 * name, its icon resource and a right arrow. Rows reuse convertView and keep their three views in
 * a SearchPeopleViewHolder stored as the view's tag, so findViewById runs only when a row is first
 * inflated. The count is read from activity.items on each call.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class SearchPeopleSelectAdapter extends BaseAdapter {

	final SearchPeopleSelectSnsActivity activity;
	private Context context;
	private LayoutInflater inflater;

	public SearchPeopleSelectAdapter(SearchPeopleSelectSnsActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself, not the item; the item click listener reads activity.items
		// directly instead.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SearchPeopleViewHolder holder;

		if (convertView == null) {
			// Inflating with a null parent means the root's layout parameters are not applied
			// against the list.
			convertView = inflater.inflate(
					R.layout.list_item_search_people_select, null);
			holder = new SearchPeopleViewHolder(this);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.list_item_search_people_select_logo_iv);
			holder.title = (TextView) convertView
					.findViewById(R.id.list_item_search_people_select_title_tv);

			holder.badge = (ImageView) convertView
					.findViewById(R.id.list_item_search_people_select_vl);

			convertView.setTag(holder);

		} else {
			holder = (SearchPeopleViewHolder) convertView.getTag();
		}

		holder.title.setText(activity.items.get(position).getName());
		holder.avatar.setImageResource(activity.items.get(position).getIcon());
		holder.badge.setImageResource(R.drawable.icon_arrow_right);

		return convertView;
	}
}
