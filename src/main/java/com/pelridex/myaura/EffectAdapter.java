/*
 * Binds the effect list of ImageEffectActivity to rows of the effect_item layout. It reuses row
 * views through an EffectViewHolder and highlights the row whose position equals the activity's
 * selectedIndex.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class EffectAdapter extends ArrayAdapter<EffectItem> {

    final ImageEffectActivity activity;
    private LayoutInflater inflater;

    public EffectAdapter(ImageEffectActivity imageEffectActivity, Context context, EffectItem[] items) {
        super(context, R.layout.effect_item, items);
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity =imageEffectActivity;
    }

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		EffectViewHolder viewHolder;
		// A new row is inflated only when no recycled view is offered. The holder caches the icon
		// and label lookups in the view's tag, so later binds skip findViewById.
		if (rowView == null) {
			rowView = inflater.inflate(R.layout.effect_item, parent, false);
			viewHolder = new EffectViewHolder(this, (byte) 0);
			viewHolder.icon = (ImageView) rowView.findViewById(R.id.icon);
			viewHolder.label = (TextView) rowView.findViewById(R.id.label);
			rowView.setTag(viewHolder);
		}
		else {
			viewHolder = (EffectViewHolder) rowView.getTag();
		}
		EffectItem item = getItem(position);
		viewHolder.icon.setImageDrawable(item.icon);
		viewHolder.label.setText(item.title);
		// Both branches set a background because a recycled row may still carry the highlight from
		// its previous position.
		if(position == activity.selectedIndex){
		    rowView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_circle));
		}else{
		    rowView.setBackgroundDrawable(activity.getResources().getDrawable(R.color.text_color_red));
		}
		return rowView;
	}
}
