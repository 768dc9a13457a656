/*
 * Lists social networks from a given Sns list, each row showing the network's name and logo with
 * its source string as the row tag. At construction it also reads the comma-separated sns_config
 * preference into a set of configured entries.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.Sns;
import com.pelridex.myaura.util.AppHelper;
import com.pelridex.myaura.util.ImageUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * this adapter shows a list of sns networks.
 *
 */

public final class SnsAdapter2 extends BaseAdapter
{

	private AppHelper preferences;
	private List<Sns> snsList;
	private Set<String> configuredSns = new HashSet<String>();
	private Context context;

	public SnsAdapter2(List<Sns> fellows, Context context)
	{
		//put data into elements
		snsList = fellows;
		
		this.context = context;
		preferences = new AppHelper(context);
		loadConfig();
	}

	/**
	 * load the configured sns entries from the stored "sns_config" value
	 */
	private void loadConfig()
	{
		String _configuration = preferences.getProfileString("sns_config");
		// A missing or empty preference leaves the set empty.
		if (_configuration == null || _configuration.length() <= 0)
		{
			return;
		}


		// Split on commas with no trimming: "a,b,a" yields the set {a, b}, and " b" stays distinct
		// from "b".
		String[] sns = _configuration.split(",");
		for (String snsItem : sns){
			this.configuredSns.add(snsItem);
		}
	}

	public int getCount()
	{
		return snsList.size();
	}

	public Object getItem(int position)
	{
		return snsList.get(position);
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates a new row on every call and ignores convertView.
		View view = inflater.inflate(R.layout.fellow_list_item, parent,
				false);
		Sns fellow = snsList.get(position);
		// The row's tag is the network source string rather than a view holder.
		view.setTag(fellow.getSource());
	
		TextView label = (TextView)view.findViewById(R.id.linked_fellow_name);
		label.setText(fellow.getName());
		
		// set the image
		ImageView image = (ImageView)view.findViewById(R.id.linked_fellow_logo);
		image.setImageResource(ImageUtils.getNetworkLogo(fellow.getSource()));
		
		return view;
	}
}
