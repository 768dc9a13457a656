/*
 * Binds places to list rows showing the name, address and distance, with row views reused through
 * a PoiViewHolder kept in each view's tag.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.Poi;
import com.pelridex.myaura.util.AppHelper;

import java.util.List;

public final class PoiAdapter extends BaseAdapter {

	private Context context;
	private AppHelper timeFormatter;
    private List<Poi> pois;
	private LayoutInflater inflater;

	public PoiAdapter(Context context, List<Poi> pois) {
		this.context = context;
		this.pois = pois;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Its formatCount method renders the distance value shown in each row.
		this.timeFormatter = new AppHelper(context);
	}

	@Override
	public final int getCount() {
		return pois.size();
	}

	@Override
	public final Object getItem(int position) {
		return pois.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.poi_list_item, parent, false);
			
			PoiViewHolder holder = new PoiViewHolder(this);
			
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.address = (TextView) convertView.findViewById(R.id.address);
			holder.distance = (TextView) convertView.findViewById(R.id.distance);
			
			convertView.setTag(holder);						
		}
		
		PoiViewHolder holder = (PoiViewHolder) convertView.getTag();
		Poi poi = pois.get(position);
		
		holder.name.setText(poi.getName());
		// An empty or null address falls back to the place name, so the second line is never
		// blank.
		if (TextUtils.isEmpty(poi.getAddress())) {
			holder.address.setText(poi.getName());	
		} else {
			holder.address.setText(poi.getAddress());	
		}
		
		
		// Only a geo value of exactly -1 hides the distance. Any other value, including other
		// negatives, is formatted and shown.
		if (poi.getGeoValue() != -1) {
			holder.distance.setVisibility(View.VISIBLE);			
			holder.distance.setText(timeFormatter.formatCount(poi.getGeoValue()));	
		}
		else {
			holder.distance.setVisibility(View.GONE);		
		}
		
		return convertView;
	}
}
