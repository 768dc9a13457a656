/*
 * Grid adapter for emoji icons. Each position picks a name from the list and looks up its drawable
 * resource id in the map. Cells are recycled by keeping the ImageView itself in the view's tag.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelridex.myaura.R;

import java.util.HashMap;
import java.util.List;

public final class EmojiAdapter extends BaseAdapter {
    private Context context;
    private HashMap<String, Integer> iconMap;
    private List<String> names;

    public EmojiAdapter(Context context, HashMap<String, Integer> iconMap, List<String> names) {
        this.context = context;
        this.iconMap = iconMap;
        this.names = names;
    }

    /**
     * The count comes from the map, but positions index the name list, so the list must have at
     * least that many entries.
     */
    @Override
    public int getCount() {
        return iconMap.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_item_emoji, null);
            imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(imageView);
        } else {
            // The tag holds the ImageView directly, so no holder class is needed for a single
            // view.
            imageView = (ImageView) convertView.getTag();
        }

        // Each name must be a key of the map, or the null Integer fails when unboxed for
        // setImageResource.
        Integer resId = iconMap.get(names.get(position));
        imageView.setImageResource(resId);

        return convertView;
    }
}
