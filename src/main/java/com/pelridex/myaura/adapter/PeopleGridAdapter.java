/*
 * Shows each person as a profile view holding only their photo, loaded asynchronously by the
 * shared image loader.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.People;

import java.util.List;

public final class PeopleGridAdapter extends BaseAdapter {

	private List<People> people;

	private Context context;

	private LayoutInflater inflater;

	public PeopleGridAdapter(List<People> people, Context context) {
		super();
		this.people = people;
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		// Inflates a new view on every call and ignores convertView. Each call therefore builds a
		// fresh layout, with no holder.
		View profile = inflater.inflate(R.layout.profile, null);

		ImageView avatar = (ImageView) profile.findViewById(R.id.profile_image);

		People thePeople = people.get(position);

		// Uses the profile's photo URL, not the avatar URL that the other people adapters use.
		MyAuraApplication.getImageLoader().displayImage(thePeople.getProfile().getPhotoUrl(), avatar, MyAuraApplication.defaultImageOptions);

		return profile;
	}
}
