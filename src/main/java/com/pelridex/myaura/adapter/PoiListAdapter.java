/*
 * ArrayAdapter of Poi rows. The constructor takes no items, so they are added through the
 * ArrayAdapter API. getView inflates poi_list_item only when no row is recycled, then fills the
 * name, address and distance, formatting the distance with AppHelper.formatCount. The latitude and
 * longitude setters only store their values.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.util.AppHelper;

/**
 * Place list backed by ArrayAdapter: name, address and distance in poi_list_item rows, shown as
 * PoiAdapter shows them.
 */
public final class PoiListAdapter extends ArrayAdapter<Poi> {

	private double latitude;
	private double longitude;
	private AppHelper formatter;
	private LayoutInflater inflater;

	public PoiListAdapter(Context context) {
		super(context, R.layout.poi_list_item);
		this.formatter = new AppHelper(context);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public final void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with attachToRoot false so the list can add the row itself; a recycled row
			// is reused as it is, and every view is set again below.
			convertView = inflater.inflate(R.layout.poi_list_item, parent, false);
		}
		// The lookups run on every bind because the row keeps no holder.
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView address = (TextView) convertView.findViewById(R.id.address);
		TextView distance = (TextView) convertView.findViewById(R.id.distance);
		Poi poi = getItem(position);

		name.setText(poi.getName());
		// With no address, the name is shown again in the address line.
		address.setText(TextUtils.isEmpty(poi.getAddress()) ? poi.getName() : poi.getAddress());
		// -1 marks an unknown distance.
		if (poi.getGeoValue() != -1) {
			distance.setVisibility(View.VISIBLE);
			distance.setText(formatter.formatCount(poi.getGeoValue()));
		} else {
			// GONE rather than INVISIBLE, so a missing distance takes no space; a recycled row
			// that hid it is made visible again above.
			distance.setVisibility(View.GONE);
		}
		return convertView;
	}
}
