/*
 * Backs a list with one row per Group, showing its image with rounded corners and its name.
 * getView inflates a new club_name_item row on every call and never reuses convertView, so no
 * state carries over between rows. An item whose id equals CREATE_GROUP_ID is drawn as an add icon
 * with its name hidden.
 */
package com.pelridex.myaura.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelridex.myaura.MyAuraApplication;
import com.pelridex.myaura.R;
import com.pelridex.myaura.base.RoundedBitmapDisplayer;
import com.pelridex.myaura.bean.Group;

import java.util.List;

/**
 * 群组列表适配器
 */
public final class GroupListAdapter extends BaseAdapter {
    /**
     * Built once in the constructor and shared by all rows.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
    private Context context;
    private List<Group> groups;
    private LayoutInflater inflater;

    public GroupListAdapter(Context context, List<Group> groups) {
        this.groups = groups;
        this.context = context;
        this.inflater = ((LayoutInflater) context.getSystemService("layout_inflater"));
        // Resets the image view before each load, rounds the bitmap, and shows the default group
        // drawable when loading fails or the URI is empty.
        this.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().resetViewBeforeLoading().displayer(new RoundedBitmapDisplayer())
                .showImageOnFail(R.drawable.common_default_group).showImageForEmptyUri(R.drawable.common_default_group).build();
    }

    @Override
    public final int getCount() {
        return this.groups.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.groups.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Because the row is new on every call, a group with no image keeps whatever image the
        // layout defines.
        View view = this.inflater.inflate(R.layout.club_name_item, parent, false);
        ImageView groupImage = (ImageView) view.findViewById(R.id.iv_groupimage);
        TextView nameText = (TextView) view.findViewById(R.id.tv_name);
        Group group = this.groups.get(position);
        // The constant goes first, so a null id simply fails the match.
        if ("CREATE_GROUP_ID".equals(group.getId())) {
            nameText.setVisibility(View.GONE);
            groupImage.setImageResource(R.drawable.common_icon_add);
        } else {
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(group.getName());
            // With no image object nothing is loaded for the row.
            if (group.getImage() != null) {
                MyAuraApplication.getImageLoader().displayImage(group.getImage().getBigUrl(), groupImage,
                        this.displayOptions);
            }
        }
        return view;
    }
}
