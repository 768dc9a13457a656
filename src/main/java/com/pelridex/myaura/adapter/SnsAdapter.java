/*
 * Shows one network icon per Sns entry, choosing the icon size from the entry's state.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.util.ImageUtils;

import java.util.List;

public final class SnsAdapter extends BaseAdapter {

	private Context context;
	private List<Sns> snsList;
	
	public SnsAdapter(List<Sns> snsList, Context context) {
		super();
		this.snsList = snsList;
		this.context = context;
	}

	public final List<Sns> getSnsList() {
		return snsList;
	}

	@Override
	public final int getCount() {
		return snsList.size();
	}

	@Override
	public final Object getItem(int position) {
		return snsList.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView is made on every call and convertView is ignored, so no view is reused.
		ImageView imageView = new ImageView(context);
		
		Sns sns = snsList.get(position);
		String source = sns.getSource();
		
		int state = sns.getState();
		
		int icon;
		
		// A state of 1 picks the large icon and 2 the small one. Any other state falls back to the
		// network logo.
		if (state == 1) {
			icon = ImageUtils.getNetworkIconLarge(source);
		} else if (state == 2) {
			icon = ImageUtils.getNetworkIconSmall(source);
		} else {
			icon = ImageUtils.getNetworkLogo(source);
		}
		
		imageView.setImageResource(icon);
		
		return imageView;
	}

}
