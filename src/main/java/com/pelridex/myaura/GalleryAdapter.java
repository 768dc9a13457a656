/*
 * Supplies the items of an endlessly scrolling tab strip. The adapter reports Integer.MAX_VALUE
 * items and maps each position onto the five tab labels and the activity's tabIcons by modulo.
 * Views are inflated from nav_item once, sized to the activity's itemWidth, and then reused.
 */
package com.pelridex.myaura;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class GalleryAdapter extends BaseAdapter {
    final MyAuraActivity activity;
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Label order fixes tab order; the activity's tabIcons is indexed with the same positions, so
     * it needs at least as many entries.
     */
    private final int[] textIds = new int[] {
            R.string.feed, R.string.tab_topic, R.string.tab_list, R.string.tab_me,
            R.string.tab_more
    };
    
    public GalleryAdapter(MyAuraActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        // Reporting the largest int lets the strip keep scrolling without reaching an end.
        return Integer.MAX_VALUE;
    }

    public final Object getItem(int position) {
        // Position 7 maps to 7 % 5 = 2, the third tab; positions below 5 are returned unchanged,
        // which matches the modulo result.
        return (position >= textIds.length) 
                ? (position % textIds.length) : position;
    }

    public final long getItemId(int position) {
        return (position >= textIds.length) 
                ? (position % textIds.length) : position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reduced to the range 0..4 so both arrays can be indexed; for example, position 12
        // becomes 2.
        position = position % textIds.length;
        LinearLayout layout = null;
        
        if (convertView == null) {
            layout = (LinearLayout) inflater.inflate(R.layout.nav_item, null);
            layout.setLayoutParams(new Gallery.LayoutParams(activity.itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        } else {
            layout = (LinearLayout) convertView;
        }
        
        TextView textView = (TextView) layout.findViewById(R.id.name);
        textView.setText(this.textIds[position]);
        ImageView image = (ImageView) layout.findViewById(R.id.image);
        image.setImageResource(activity.tabIcons[position]);
        return layout;
    }
}
