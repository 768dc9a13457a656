/*
 * Fills a grid of people tiles, each showing an avatar, an optional distance and one relation
 * badge. A holder kept in each view's tag lets recycled views skip the layout search. The avatar
 * is sized to a square a third of the screen wide, computed once in the constructor.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public final class PeopleAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;

	private Context context = null;

	private List<People> people = new ArrayList<People>();

	private int columnWidth;

	private AppHelper timeFormatter;

	public PeopleAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.timeFormatter = new AppHelper(this.context);

		// Calculated column width
		DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
		// Integer division of the screen width. For example, a 1080-pixel width gives 360-pixel
		// square avatars, and any remainder pixels are dropped.
		columnWidth = dm.widthPixels / 3;
	}

	/**
	 * Only replaces the reference, so the grid updates after the caller calls
	 * notifyDataSetChanged.
	 */
	public final void setPeople(List<People> people) {
		this.people = people;
	}

	@Override
	public final int getCount() {
		return people.size();
	}

	@Override
	public final Object getItem(int position) {
		return people.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {						
			// Inflated without a parent, so the root's own layout params are not applied.
			convertView = inflater.inflate(R.layout.place_list_item, null);
			
			PeopleViewHolder holder = new PeopleViewHolder(this);

			holder.avatar = (ImageView) convertView.findViewById(R.id.grid_avatar);
			// The avatar's params are replaced with a square of columnWidth only when the view is
			// created. Reused views keep that size.
			holder.avatar.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnWidth));
			holder.badge = (ImageView) convertView.findViewById(R.id.grid_badge);
			holder.distance = (TextView) convertView.findViewById(R.id.grid_distance);

			convertView.setTag(holder);
		}

		People thePeople = people.get(position);
		
		PeopleViewHolder holder = (PeopleViewHolder) convertView.getTag();
		MyAuraApplication.getImageLoader().displayImage(thePeople.getProfile().getAvatarUrl(), holder.avatar, MyAuraApplication.defaultImageOptions);

		// A negative distance means no distance is known, and the field is hidden.
		if (thePeople.getDistance() < 0) {
			holder.distance.setVisibility(View.GONE);
		} else {
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance.setText(timeFormatter.formatCount(thePeople.getDistance()));
		}

		// The badge is shown first and hidden only if no case below matches. Checks run in order
		// and the first true relation wins, so a known person who is also followed shows the
		// friend icon.
		holder.badge.setVisibility(View.VISIBLE);

		if (thePeople.getRelation().isKnown()) {
			holder.badge.setImageResource(R.drawable.friend);
		} else if (thePeople.getRelation().isFollowing()) {
			holder.badge.setImageResource(R.drawable.follow_icon);
		} else if (thePeople.getRelation().isConnected()) {
			holder.badge.setImageResource(R.drawable.sync_on);
		} else if (thePeople.getRelation().isSnsFriend()) {
			holder.badge.setImageResource(R.drawable.friend);
		} else if (thePeople.getRelation().isSnsFollowing()) {
			holder.badge.setImageResource(R.drawable.follow_icon);
		} else if ("pelridex".equals(thePeople.getSource())) {
			holder.badge.setImageResource(R.drawable.ic_aura);
		} else {
			holder.badge.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
