/*
 * Array adapter that renders People rows with an avatar, a name and a formatted count taken from
 * each person's geo value, reusing recycled row views. Avatars load through the application's
 * image loader with a stub image shown while loading and for empty URLs, and are kept in the
 * memory cache.
 */
package com.pelridex.myaura.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.bean.People;
import com.pelridex.myaura.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public final class PeopleAdapter extends ArrayAdapter<People> {

    public PeopleAdapter(Context context, List<People> List) {
        super(context, 0, List);
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        formatter = new AppHelper(context);
        // The same drawable serves as stub and as empty-URI image, and getView also sets it
        // directly when there is no avatar URL.
        imageOptions = (new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()).showStubImage(0x7f02019c)
            .showImageForEmptyUri(0x7f02019c).cacheInMemory().build();
    }

    public final long getItemId(int i) {
        return (long)i;
    }

    /**
     * Because rows are recycled, every field, including the count's visibility, is set on each
     * call so a reused row never shows another person's state.
     */
    public final View getView(int i, View convertView, ViewGroup parent) {
        People people = (People)getItem(i);
        View rowView;
        if(convertView == null)
            rowView = inflater.inflate(0x7f030069, null);
        else
            rowView = convertView;
        ImageView profilePicView = (ImageView)rowView.findViewById(0x7f0801bc);
        // A null or empty avatar URL gets the default drawable directly instead of a load request.
        if(profilePicView != null && people.getProfile().getAvatarUrl() != null && !people.getProfile().getAvatarUrl().equals(""))
            MyAuraApplication.getImageLoader().displayImage(people.getProfile().getAvatarUrl(), profilePicView, imageOptions);
        else
            profilePicView.setImageResource(0x7f02019c);
        TextView nameView = (TextView)rowView.findViewById(0x7f0801bd);
        if(nameView != null)
            nameView.setText(people.getProfile().getName());
        TextView timeView = (TextView)rowView.findViewById(0x7f0801be);
        if(timeView != null)
            if(people.getGeoValue() < 0L) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(formatter.formatCount(people.getGeoValue()));
            }
        return rowView;
    }

    public final boolean hasStableIds() {
    	return true;
    }

    private LayoutInflater inflater;
    private AppHelper formatter;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    private ArrayList<Integer> itemIds = new ArrayList();

}
