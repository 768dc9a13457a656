/*
 * Feeds a GridView with channel tiles, each showing the channel's name on a background color read
 * from its sortWeight field. HotChannelsFragment passes in one page of channels at a time through
 * setChannels and then calls notifyDataSetChanged.
 */
package com.pelridex.myaura.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelridex.myaura.R;
import com.pelridex.myaura.bean.Channel;

import java.util.ArrayList;
import java.util.List;

final class ChannelGridAdapter extends BaseAdapter {

    private Context context;
    final HotChannelsFragment fragment;
	private List<Channel> channels = new ArrayList<Channel>();

    public ChannelGridAdapter(HotChannelsFragment that, Context context) {
    	fragment = that;
        this.context = context;
    }

    /**
     * Keeps the given list itself, so a subList from HotChannelsFragment.pageChannels stays backed
     * by the fragment's full channel list.
     */
    public final void setChannels(List<Channel> data) {
        this.channels = data;
    }

    @Override
    public final int getCount() {
        return channels.size();
    }

    @Override
    public final Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row id is the position within the current page.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Channel channel = channels.get(position);
        // A fresh view is inflated on every call, and convertView is not reused.
        convertView = View.inflate(context, R.layout.channel_grid_item, null);
        TextView textView = (TextView) convertView.findViewById(R.id.cat_text);
        textView.setText(channel.getName());
        // sortWeight holds the color int that HotChannelsFragment.assignColors parsed, not a sort
        // key.
        convertView.setBackgroundColor(channel.getSortWeight());

        return convertView;
    }
}
